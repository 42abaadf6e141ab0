/*
 * Holds one product-library record as plain mutable fields. Each field is read and written through
 * its own getter and setter, with no checks, so any field can be null until it is set. Every value
 * except the item quantity is kept as a String, including the unit price, creation date and count,
 * so callers parse them themselves. toString joins most of the fields into one bracketed line.
 */
package com.by56.app.bean;

/**
 * 产品库bean
 * @className	ProductLibraryBean
 */
public class ProductLibraryBean{
	//顺序号
	private String SeqId; 
	//产品代号
	private String ProductCoding;
	//中文名称
	private String CommodityCn; 
	//英文名称
	private String CommodityEn;
	//货位
	private String Shelves;
	//备注
	private String Remark;
	//助记符
	private String PinyinCode;
	//建立的时间
	private String CreatorDate;
	//建立人
	private String CreatorKey;
	//状态
	private String State;
	//单价
	private String UnitPrice;
	//品名
	private String NameCh;
	//客户编号(公司编号)
	private String CustomerID;
	//客户键值(用户id) CustomerKey
	private String CustomerKey;
	// 内件数量
	private int quantity;
	// 品名原产地名称
	private String Origincountryname;
	// 品名英文名称
	private String NameEn;
	// 品名数量
	private String count;
	public String getOrigincountryname() {
		return Origincountryname;
	}
	/**
	 * Field names start with a capital letter and parameters with a lower-case one, so setters can
	 * assign without this.
	 */
	public void setOrigincountryname(String origincountryname) {
		Origincountryname = origincountryname;
	}
	/**
	 * quantity is the only primitive field, so an unset bean reports 0 here rather than null.
	 */
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public String getSeqId() {
		return SeqId;
	}
	public void setSeqId(String seqId) {
		SeqId = seqId;
	}
	public String getProductCoding() {
		return ProductCoding;
	}
	public void setProductCoding(String productCoding) {
		ProductCoding = productCoding;
	}
	public String getCommodityCn() {
		return CommodityCn;
	}
	public void setCommodityCn(String commodityCn) {
		CommodityCn = commodityCn;
	}
	public String getCommodityEn() {
		return CommodityEn;
	}
	public void setCommodityEn(String commodityEn) {
		CommodityEn = commodityEn;
	}
	public String getShelves() {
		return Shelves;
	}
	public void setShelves(String shelves) {
		Shelves = shelves;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getPinyinCode() {
		return PinyinCode;
	}
	public void setPinyinCode(String pinyinCode) {
		PinyinCode = pinyinCode;
	}
	/**
	 * The creation date is returned exactly as stored text; this class applies no date format.
	 */
	public String getCreatorDate() {
		return CreatorDate;
	}
	public void setCreatorDate(String creatorDate) {
		CreatorDate = creatorDate;
	}
	public String getCreatorKey() {
		return CreatorKey;
	}
	public void setCreatorKey(String creatorKey) {
		CreatorKey = creatorKey;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	/**
	 * The unit price is plain text, and no number format or range is enforced when it is set.
	 */
	public String getUnitPrice() {
		return UnitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		UnitPrice = unitPrice;
	}
	public String getNameCh() {
		return NameCh;
	}
	public void setNameCh(String nameCh) {
		NameCh = nameCh;
	}
	public String getCustomerID() {
		return CustomerID;
	}
	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}
	public String getCustomerKey() {
		return CustomerKey;
	}
	public void setCustomerKey(String customerKey) {
		CustomerKey = customerKey;
	}
	/**
	 * Built by plain concatenation, so unset fields print as "null"; NameEn and count are not part
	 * of this text.
	 */
	@Override
	public String toString() {
		return "ProductLibraryBean [SeqId=" + SeqId + ", ProductCoding="
				+ ProductCoding + ", CommodityCn=" + CommodityCn
				+ ", CommodityEn=" + CommodityEn + ", Shelves=" + Shelves
				+ ", Remark=" + Remark + ", PinyinCode=" + PinyinCode
				+ ", CreatorDate=" + CreatorDate + ", CreatorKey=" + CreatorKey
				+ ", State=" + State + ", UnitPrice=" + UnitPrice + ", NameCh="
				+ NameCh + ", CustomerID=" + CustomerID + ", CustomerKey="
				+ CustomerKey + ", quantity=" + quantity
				+ ", Origincountryname=" + Origincountryname + "]";
	}
	public String getNameEn() {
		return NameEn;
	}
	public void setNameEn(String nameEn) {
		NameEn = nameEn;
	}
	/**
	 * count is a String kept apart from the int quantity; this class does not keep the two in
	 * step.
	 */
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
}
