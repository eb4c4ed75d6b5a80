// Stand-in for the MSA OAID SDK (not served here): told whether ids are supported, with their supplier.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
