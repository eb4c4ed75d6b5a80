/*
 * Holds an account id and a login key; toString joins both labelled values with no separator.
 */
package ad.account;

import util.text.StringUtil;

public class LoginAccount {
    public String  accountId;
    public String  loginKey;

    @Override
    public String toString() {
        return StringUtil.newBuilder("accountId:").append(accountId).append("loginKey:").append(loginKey).toString();
    }
}
