// Stand-in for the Tencent TMS/DK ad SDK (not served here): its coin manager, which the tree only
// creates through d.e.c_2 (TxAdManage) and calls nothing on.
package ad.account;

public class b_2 {
}
