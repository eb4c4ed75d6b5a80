// Stand-in for the Tencent TMS/DK ad SDK (not served here): the item type of AdEntityList, whose
// members the tree never reads.
package ad.account;

public class AdItem {
}
