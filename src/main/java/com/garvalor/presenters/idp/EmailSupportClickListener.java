/*
 * Single-method callback interface for reacting to a contact-us click.
 */
package com.garvalor.presenters.idp;

public interface EmailSupportClickListener {
    public void onContactUsClicked();
}
