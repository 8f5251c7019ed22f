/*
 * Supplies the MyDetailsActivity held by a MyDetailsModule through the Dagger Factory interface,
 * asking the module again on every get call.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDetailsActivityFactory implements Factory<MyDetailsActivity> {
    private final MyDetailsModule module;

    public MyDetailsActivityFactory(MyDetailsModule module) {
        // Enforced only when Java assertions are enabled; otherwise a null module surfaces later
        // inside get.
        assert module != null;
        this.module = module;
    }

    public static Factory<MyDetailsActivity> create(MyDetailsModule module) {
        return new MyDetailsActivityFactory(module);
    }

    @Override
    public MyDetailsActivity get() {
        // Always the module's one stored activity; a null from the module raises
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideActivity(),"Cannot return null from a non-@Nullable @Provides method");
    }
}
