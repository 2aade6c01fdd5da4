// Stands in for the maker's launch module: the Vivo push callback registered at start.
package com.noah.tool.launch;

public class VivoPushUpdateCallback {
}
