/*
 * Models a pickup-bill detail response. Data holds the amounts, the weight and volume ranges,
 * location names, a list of contacts and a list of waybills.
 */
package com.by56.app.bean;

import java.util.List;

/**
 * 提货单详情 bean;
 */
public class PickupDetailsBean extends BaseBean<PickupDetailsBean.Data> {

    public class Data {
		public String CreateTime;
		public double Amount;
		public int THCommodityID;
		public String Remark;
		public int ServiceMode;
		public int CommodityID;
		public String AgentNO;
		public boolean ArrearsFlag;
		public String CommodityName;
		public double Weight;
		public String CityName;
		public double EndCBM;
		public String TownName;
		public double StartWeight;
		public String ProvinceName;
		public double PCS;
		public double Volume;
		public double EndWeight;
		/**
		 * Inside Data the simple name ContactInfo resolves to the nested class declared below, not
		 * to com.by56.app.bean.ContactInfo.
		 */
		public List<ContactInfo> ContactInfo;
		public String PickupNO;
		public double StartCBM;
		public String CityAreaName;
		public List<WayBill> Waybilles;
		public int BillStatus;
		public String PlanCargoDate;

		/**
		 * Ordinal is an int here, while PickupContactInfo keeps it as a String.
		 */
		public class ContactInfo {
			public int Ordinal;
			public String LinkManName;
			public String LinkTel;
			public String LinkMobile;
			public String Address;
			public String Remark;
		}

		/**
		 * Each waybill carries both a numeric WaybillType and a text WaybillTypeString, plus a
		 * Quantity count.
		 */
		public class WayBill {
			public double Weight;
			public String WaybillTypeString;
			public double VolumeCBM;
			public String GoodsDesc;
			public String Departure;
			public String Destination;
			public String ModeCode;
			public int Quantity;
			public String OrderNO;
			public String AgentNO;
			public String Marks;
			public int WaybillType;
			public String CreateTime;
			public int Ordinal;
		}
	}
}
