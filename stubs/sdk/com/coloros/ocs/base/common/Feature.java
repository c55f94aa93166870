// Stand-in for the ColorOS open-capability SDK's Feature: a feature a client declares (only used as a list element type).
package com.coloros.ocs.base.common;

public class Feature {
}
