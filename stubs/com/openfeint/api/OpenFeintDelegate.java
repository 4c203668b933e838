/*
 * STAND-IN for the OpenFeint achievements service's delegate, which cannot be had here: a base
 * class with nothing to override.
 */
package com.openfeint.api;

public class OpenFeintDelegate
{
}
