// Stand-in for ActiveAndroid's query.From: the table of a Select or Delete, with its where clauses
// (chained clauses join with AND; their arguments are bound as parameters) and order.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {

    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        if (args != null) {
            arguments.addAll(Arrays.asList(args));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** The rows selected (for a Delete: deletes them and returns null). */
    public <T extends Model> List<T> execute() {
        if (delete) {
            TableInfo.execute(type, "DELETE FROM " + table() + whereClause(), arguments.toArray());
            return null;
        }
        return TableInfo.query(type, selectSql(), arguments.toArray());
    }

    /** The first row selected, or null when there is none. */
    public <T extends Model> T executeSingle() {
        List<T> rows = TableInfo.query(type, selectSql() + " LIMIT 1", arguments.toArray());
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String selectSql() {
        return "SELECT * FROM " + table() + whereClause() + (orderBy != null ? " ORDER BY " + orderBy : "");
    }

    private String table() {
        return "\"" + TableInfo.get(type).getTableName() + "\"";
    }

    private String whereClause() {
        return where.length() > 0 ? " WHERE " + where : "";
    }
}
