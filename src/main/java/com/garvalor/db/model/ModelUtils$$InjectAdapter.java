package com.garvalor.db.model;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding representing a constructor with no arguments.
 */
public final class ModelUtils$$InjectAdapter extends Binding<ModelUtils> implements Provider<ModelUtils> {


  /**
   * Dagger binding that builds ModelUtils through its no-argument constructor.
   */
  public ModelUtils$$InjectAdapter() {
    super("com.garvalor.db.model.ModelUtils", "members/com.garvalor.db.model.ModelUtils", false, ModelUtils.class);
  }

  /**
   * Return the requested value.
   */
  @Override public ModelUtils get() {
    // The constructor also triggers member injection through Injector.
    ModelUtils result = new ModelUtils();
    return result;
  }

}
