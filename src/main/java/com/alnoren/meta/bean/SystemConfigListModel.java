/*
 * Holds the system configuration parsed from the reply of getSystemParameter, with one field per
 * setting and a plain getter and setter for each. Apart from the Integer build number, every value
 * is a String, including fees, sizes, durations and flags. Readers therefore must parse them and
 * cope with null or non-numeric text. No field has a default, so any setting missing from a reply
 * stays null.
 */
package com.alnoren.meta.bean;

/**
 * The first few fields use camelCase and the rest use snake_case. Accessor names copy the field
 * names as they stand, for example getSystem_chain_type.
 */
public class SystemConfigListModel {

    /**
     * A boxed Integer, so a missing build number stays null. Unboxing it, as in int b =
     * getBuild(), then throws NullPointerException.
     */
    private Integer build;
    /**
     * Stored exactly as received; nothing here checks that it is a well-formed address.
     */
    private String downloadUrl;
    private String note;
    /**
     * Kept as text rather than a boolean, so callers must compare its String value and treat null
     * as a separate case.
     */
    private String forceUpdate;
    /**
     * The version as text, separate from the numeric build. Comparing two such strings character
     * by character puts "1.10" before "1.9", so any ordering check needs numeric parsing of each
     * part.
     */
    private String version;
    /**
     * This field and the next hold image references as text; nothing here loads or validates them.
     */
    private String login_logo;
    private String version_logo;
    //文件预存储费用
    private String pre_file_storage_fee;
    /**默认区块链类型*/
    private String system_chain_type;
    //nft转赠费用
    private String nft_transfer_fee;
    //nft文件最大上传大小
    private String system_nft_file_max_size;
    //nft一口价说明
    private String system_nft_buy_out_note;
    //nft藏品领取地址
    private String system_nft_collect_address;
    //nft竞拍说明
    private String system_nft_auction_note;
    //nft竞拍保证金说明
    private String system_nft_auction_bond_note;
    //nft竞拍最大时长(分钟)
    private String system_nft_auction_max_minutes_time;
    //批量导出藏品费用
    private String system_nft_export_collection_fee;
    //预赠送藏品包
    private String pre_collection_pack_number;
    //创作藏品包最低添加藏品数量
    private String system_nft_create_collection_pack_min_collection_number;
    //默认钻石用户购买藏品包
    private String diamond_user_buy_collection_pack;
    //购买nft成功,分享出去的链接
    private String buyout_invite_url;
    //参与竞拍成功,分享出去的链接
    private String auction_invite_url;
    //藏品盲盒价格
    private String blind_box_open_fee;
    //系统盲盒说明
    private String blind_box_rule_note;
    //藏品盲盒发起弹框说明
    private String blind_box_prompt_note;
    //改价规则说明
    private String change_prompt_note;
    //论坛展示页面
    private String forum_show_flag;
    //藏品盲盒,是否展示购买按钮
    private String put_on_show_flag;
    /**
     * Free text like the other note fields, with no default; it reads null when the reply omits
     * it.
     */
    private String collection_period_buy_note;
    //微信支付appid
    private String wechat_pay_appid;
    //微信分享appid
    private  String wechat_share_appid;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Callers should null-check before comparing. For example, getBuild() != null && getBuild() >
     * localBuild avoids the unboxing failure described on the field.
     */
    public Integer getBuild() {
        return build;
    }

    public void setBuild(Integer build) {
        this.build = build;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLogin_logo() {
        return login_logo;
    }

    public void setLogin_logo(String login_logo) {
        this.login_logo = login_logo;
    }

    public String getVersion_logo() {
        return version_logo;
    }

    public void setVersion_logo(String version_logo) {
        this.version_logo = version_logo;
    }

    public String getPre_file_storage_fee() {
        return pre_file_storage_fee;
    }

    public void setPre_file_storage_fee(String pre_file_storage_fee) {
        this.pre_file_storage_fee = pre_file_storage_fee;
    }

    public String getSystem_chain_type() {
        return system_chain_type;
    }

    public void setSystem_chain_type(String system_chain_type) {
        this.system_chain_type = system_chain_type;
    }

    /**
     * The size comes back as text with no unit stated here. Long.parseLong throws
     * NumberFormatException on null, on an empty string and on text such as "10MB", so callers
     * must guard the parse.
     */
    public String getSystem_nft_file_max_size() {
        return system_nft_file_max_size;
    }

    public void setSystem_nft_file_max_size(String system_nft_file_max_size) {
        this.system_nft_file_max_size = system_nft_file_max_size;
    }

    public String getSystem_nft_buy_out_note() {
        return system_nft_buy_out_note;
    }

    public void setSystem_nft_buy_out_note(String system_nft_buy_out_note) {
        this.system_nft_buy_out_note = system_nft_buy_out_note;
    }

    public String getSystem_nft_collect_address() {
        return system_nft_collect_address;
    }

    public void setSystem_nft_collect_address(String system_nft_collect_address) {
        this.system_nft_collect_address = system_nft_collect_address;
    }

    public String getSystem_nft_auction_note() {
        return system_nft_auction_note;
    }

    public void setSystem_nft_auction_note(String system_nft_auction_note) {
        this.system_nft_auction_note = system_nft_auction_note;
    }

    public String getSystem_nft_auction_bond_note() {
        return system_nft_auction_bond_note;
    }

    public void setSystem_nft_auction_bond_note(String system_nft_auction_bond_note) {
        this.system_nft_auction_bond_note = system_nft_auction_bond_note;
    }

    /**
     * Minutes held as text. A caller needing milliseconds parses first, so "30" becomes 30 * 60 *
     * 1000 = 1,800,000 ms.
     */
    public String getSystem_nft_auction_max_minutes_time() {
        return system_nft_auction_max_minutes_time;
    }

    public void setSystem_nft_auction_max_minutes_time(String system_nft_auction_max_minutes_time) {
        this.system_nft_auction_max_minutes_time = system_nft_auction_max_minutes_time;
    }

    public String getSystem_nft_export_collection_fee() {
        return system_nft_export_collection_fee;
    }

    public void setSystem_nft_export_collection_fee(String system_nft_export_collection_fee) {
        this.system_nft_export_collection_fee = system_nft_export_collection_fee;
    }

    public String getPre_collection_pack_number() {
        return pre_collection_pack_number;
    }

    public void setPre_collection_pack_number(String pre_collection_pack_number) {
        this.pre_collection_pack_number = pre_collection_pack_number;
    }

    /**
     * The minimum count arrives as text. For example, "3" must be parsed to 3 before it is
     * compared with the number of items in a pack.
     */
    public String getSystem_nft_create_collection_pack_min_collection_number() {
        return system_nft_create_collection_pack_min_collection_number;
    }

    public void setSystem_nft_create_collection_pack_min_collection_number(String system_nft_create_collection_pack_min_collection_number) {
        this.system_nft_create_collection_pack_min_collection_number = system_nft_create_collection_pack_min_collection_number;
    }

    public String getDiamond_user_buy_collection_pack() {
        return diamond_user_buy_collection_pack;
    }

    public void setDiamond_user_buy_collection_pack(String diamond_user_buy_collection_pack) {
        this.diamond_user_buy_collection_pack = diamond_user_buy_collection_pack;
    }

    public String getBuyout_invite_url() {
        return buyout_invite_url;
    }

    public void setBuyout_invite_url(String buyout_invite_url) {
        this.buyout_invite_url = buyout_invite_url;
    }

    public String getAuction_invite_url() {
        return auction_invite_url;
    }

    public void setAuction_invite_url(String auction_invite_url) {
        this.auction_invite_url = auction_invite_url;
    }

    /**
     * The fee is text. Parsing it with new BigDecimal keeps an amount such as "0.1" exact, whereas
     * a double would store an approximation.
     */
    public String getBlind_box_open_fee() {
        return blind_box_open_fee;
    }

    public void setBlind_box_open_fee(String blind_box_open_fee) {
        this.blind_box_open_fee = blind_box_open_fee;
    }

    public String getBlind_box_rule_note() {
        return blind_box_rule_note;
    }

    public void setBlind_box_rule_note(String blind_box_rule_note) {
        this.blind_box_rule_note = blind_box_rule_note;
    }

    public String getBlind_box_prompt_note() {
        return blind_box_prompt_note;
    }

    public void setBlind_box_prompt_note(String blind_box_prompt_note) {
        this.blind_box_prompt_note = blind_box_prompt_note;
    }

    public String getChange_prompt_note() {
        return change_prompt_note;
    }

    public void setChange_prompt_note(String change_prompt_note) {
        this.change_prompt_note = change_prompt_note;
    }

    /**
     * The flag is a string, so its meaning depends on the exact text in the reply. Nothing here
     * maps it to a boolean, and the same holds for put_on_show_flag.
     */
    public String getForum_show_flag() {
        return forum_show_flag;
    }

    public void setForum_show_flag(String forum_show_flag) {
        this.forum_show_flag = forum_show_flag;
    }

    public String getPut_on_show_flag() {
        return put_on_show_flag;
    }

    public void setPut_on_show_flag(String put_on_show_flag) {
        this.put_on_show_flag = put_on_show_flag;
    }

    public String getCollection_period_buy_note() {
        return collection_period_buy_note;
    }

    public void setCollection_period_buy_note(String collection_period_buy_note) {
        this.collection_period_buy_note = collection_period_buy_note;
    }

    public String getNft_transfer_fee() {
        return nft_transfer_fee;
    }

    public void setNft_transfer_fee(String nft_transfer_fee) {
        this.nft_transfer_fee = nft_transfer_fee;
    }

    /**
     * App ids are returned unvalidated. A null return means the reply did not carry the setting,
     * and this holds for the share id below too.
     */
    public String getWechat_pay_appid() {
        return wechat_pay_appid;
    }

    public void setWechat_pay_appid(String wechat_pay_appid) {
        this.wechat_pay_appid = wechat_pay_appid;
    }

    public String getWechat_share_appid() {
        return wechat_share_appid;
    }

    public void setWechat_share_appid(String wechat_share_appid) {
        this.wechat_share_appid = wechat_share_appid;
    }
}
