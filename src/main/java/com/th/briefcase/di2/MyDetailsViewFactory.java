/*
 * Exposes the MyDetailsContract.View2 returned by MyDetailsModule.provideView() as a Dagger
 * factory. Every get() asks the module again and throws a NullPointerException rather than return
 * null.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.mydetails.contract.MyDetailsContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDetailsViewFactory implements Factory<MyDetailsContract.View2> {
  private final MyDetailsModule module;

  public MyDetailsViewFactory(MyDetailsModule module) {
    // This check runs only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MyDetailsContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyDetailsContract.View2> create(MyDetailsModule module) {
    return new MyDetailsViewFactory(module);
  }
}
