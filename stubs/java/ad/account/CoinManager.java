// Stand-in for the Tencent TMS/DK ad SDK (not served here): its coin manager, which the tree only
// creates through d.e.ManagerCreator (TxAdManage) and calls nothing on.
package ad.account;

public class CoinManager {
}
