/*
 * Data holder for a single public integer status code.
 */
package ad.account;

public class AccountStatus {
    public int statusCode;
}
