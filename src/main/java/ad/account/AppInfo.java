/*
 * Plain holder for a page name plus a page size and a page index.
 */
package ad.account;

public class AppInfo {
    public String  pageName;
    public int     pageSize;
    public int     pageIndex;

}
