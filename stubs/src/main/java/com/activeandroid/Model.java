// Stand-in for ActiveAndroid's Model (com.activeandroid.Model): a row of its class's @Table,
// whose @Column fields are saved to and loaded from SQLite; the row id is kept in the Id column.
package com.activeandroid;

public abstract class Model {

    private Long mId = null;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /** Inserts the row when it has no id yet, else updates the row with its id; returns the id. */
    public final Long save() {
        TableInfo.save(this);
        return mId;
    }

    public final void delete() {
        TableInfo.delete(this);
    }
}
