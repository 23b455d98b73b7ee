/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.garvalor.net.dto;

public class ConfigurableFeatureDto {}
