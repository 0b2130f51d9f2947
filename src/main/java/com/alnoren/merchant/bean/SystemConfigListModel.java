/*
 * Holds configuration values as a plain mutable object. Each private field is written only by its
 * setter and read only by its getter, with no validation, conversion, defaults or state shared
 * between fields. Every value is a String except build, which is a boxed Integer, so fees, sizes,
 * counts, minute limits and on/off flags all arrive as text that each caller must parse or compare
 * itself. Fields stay null until their setter runs, and a setter given null stores null. Accessor
 * names keep the fields' underscores, so by JavaBeans rules the property of getLogin_logo is
 * login_logo, not loginLogo.
 */
package com.alnoren.merchant.bean;

/**
 * 系统配置
 */
public class SystemConfigListModel {

    private String note;
    /**
     * Boxed rather than int, so it can be null when never set; unboxing it in that case, for
     * example comparing getBuild() with an int, throws NullPointerException.
     */
    private Integer build;
    private String downloadUrl;
    /**
     * Kept as text, not boolean, so a caller must compare its exact content; no value is
     * interpreted here.
     */
    private String forceUpdate;
    private String version;
    private String login_logo;
    private String version_logo;//版本logo
    /**
     * Fees, limits and counts from here down are Strings, and nothing here checks them; a caller
     * doing arithmetic must parse them and handle null, empty or non-numeric text.
     */
    private String pre_file_storage_fee;//文件预估存证手续费
    private String system_chain_type;// 链功能开关 是否开启链功能
    /**
     * No unit is attached to this size, only the raw text.
     */
    private String system_nft_file_max_size;// nft 文件最大上传大小
    private String system_nft_buy_out_note;// 一口价说明
    private String system_nft_collect_address;// 藏品导出平台地址
    private String system_nft_auction_note;// 竞拍说明
    private String system_nft_auction_bond_note;// 竞拍保证金说明
    /**
     * Held as text; a value such as "30" must be parsed to an integer before it can be used as a
     * number of minutes.
     */
    private String system_nft_auction_max_minutes_time;// 竞拍最大加时（分钟）
    private String system_nft_export_collection_fee;
    private String pre_collection_pack_number;
    private String system_nft_create_collection_pack_min_collection_number;
    private String diamond_user_buy_collection_pack;
    private String buyout_invite_url;
    private String auction_invite_url;
    private String blind_box_open_fee;
    private String blind_box_rule_note;// 盲盒规则说明
    private String blind_box_prompt_note; //  盲盒开启提示说明
    private String change_prompt_note;//转增提示说明
    /**
     * Both show flags are free text, so which strings mean shown is decided entirely by the code
     * that reads them.
     */
    private String forum_show_flag;//厂家论坛是否显示
    private String put_on_show_flag;// 厂家上架审核是否显示
    private String collection_period_buy_note;// 藏品一口价预购说明
    private String nft_transfer_fee;//nft转赠手续费

    /**
     * Each getter returns the stored reference as is, without a copy or a default; Strings are
     * immutable, so callers cannot change the held value through it.
     */
    public String getNote() {
        return note;
    }

    /**
     * Each setter overwrites unconditionally, so a later call replaces an earlier value and null
     * clears it.
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns null rather than 0 when no build was set.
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

    /**
     * Accessor names match the underscored field names exactly; renaming a field without its
     * accessors, or the reverse, changes the bean property name seen by anything that maps
     * properties by accessor name.
     */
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
     * Another fee kept as text; parse it as described for the fees above.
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

    /**
     * Last accessor pair; like the others it neither trims nor parses, so "0", "" and null remain
     * distinct values.
     */
    public String getNft_transfer_fee() {
        return nft_transfer_fee;
    }

    public void setNft_transfer_fee(String nft_transfer_fee) {
        this.nft_transfer_fee = nft_transfer_fee;
    }
}
