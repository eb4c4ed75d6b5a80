/*
 * Holds the fields of one signed request envelope as plain strings, each reachable both as a
 * public field and through a getter and setter pair; Secrets.sign and fabu.sign create and fill
 * it.
 */
package com.wellatro.android.world.utils.Secret;

public class AcceptJsonVO {
    public String machineCode;
    public String date;
    /**
     * 32 hex characters taken from a random UUID with its dashes removed.
     */
    public String nonce;
    public String imei;
    /**
     * DES ciphertext of the request string, keyed from the machine code; stays null if that
     * encryption throws.
     */
    public String data;
    /**
     * RSA ciphertext of the data, date and nonce parameters; null when that encryption throws.
     */
    public String sign;
    public String oid;

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getImei() {
        return imei;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOid() {
        return oid;
    }

    public String getSign() {
        return sign;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
