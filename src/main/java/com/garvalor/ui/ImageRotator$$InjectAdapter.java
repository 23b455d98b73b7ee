/*
 * Lets the object graph supply ImageRotator: each get call builds a new one with the no-argument
 * constructor and needs no other bindings.
 */
package com.garvalor.ui;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class ImageRotator$$InjectAdapter extends Binding<ImageRotator> implements Provider<ImageRotator> {

  public ImageRotator$$InjectAdapter() {
    super("com.garvalor.ui.ImageRotator", "members/com.garvalor.ui.ImageRotator", false, ImageRotator.class);
  }

  @Override
  public ImageRotator get() {
    ImageRotator result = new ImageRotator();
    return result;
  }

}
