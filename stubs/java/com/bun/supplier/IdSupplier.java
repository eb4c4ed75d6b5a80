// Stand-in for the MSA OAID SDK (not served here): hands out the device's ids.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
