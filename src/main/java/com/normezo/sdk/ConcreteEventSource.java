package com.normezo.sdk;

/**
 * Concrete {@link NormeZoRule} without additional behaviour.
 */
final class ConcreteEventSource extends NormeZoRule {

}
