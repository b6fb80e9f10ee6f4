/*
 * Holds the full detail of one new-home project as Gson reads it from JSON. Each @SerializedName
 * maps a server key to a differently named field, and fields without the annotation are matched by
 * their own names. Gson fills the nested entity types recursively, such as banners, agents, the
 * red packet, house types, price trend points, the nearby and same-price lists and the building
 * info. The class has no logic beyond getters and setters, so a key missing from the JSON leaves
 * its field null, false or 0. List getters return the stored list itself, so changes made through
 * it show in this object.
 */
package com.evnorex.firsthouse.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新盘详情
 */

public class NewHouseDetailData {
	/**
	 * id, thumb, lat and lng have no annotation, so Gson matches JSON keys of exactly these names.
	 * The coordinates stay as text, and any numeric use of them needs parsing by the caller.
	 */
	private String id;
	private String thumb;
	@SerializedName(value = "borough_name")
	private String houseName;
	@SerializedName(value = "sell_phone")
	private String sellPhone;//销售电话
	private String lat;
	private String lng;
	/**
	 * Filled from the "mobileurl" key. Its getter and setter keep the underscore name url_3g.
	 */
	@SerializedName(value = "mobileurl")
	private String url_3g;
	/**
	 * Filled from "pictureList". It stays null, not empty, when the key is absent.
	 */
	@SerializedName(value = "pictureList")
	private List<BannerData> bannerList;
	@SerializedName(value = "cx_info")
	private String preferentialInfo;
	/**
	 * Read from "collect"; a missing key leaves it false. setFocusOn changes only this object, so
	 * any server-side state has to be updated elsewhere.
	 */
	@SerializedName(value = "collect")
	private boolean focusOn;
	/**
	 * imgCount is kept as a String even though it holds a count. newHouseUrl and agentList are
	 * unannotated and bind to keys with their own names.
	 */
	private String imgCount;
	private String newHouseUrl;
	private List<AgentListEntity> agentList;
	/**
	 * The label and the numeric code come from two separate keys, and no code here checks that
	 * they agree.
	 */
	@SerializedName(value = "borough_properties_text")
	private String sellStatusText;//销售状态
	/**
	 * A missing "borough_properties" key leaves 0, which cannot be told apart from a real status
	 * of 0.
	 */
	@SerializedName(value = "borough_properties")
	private int sellStatus;
	@SerializedName(value = "borough_avgprice")
	private String averagePrice;//均价
	@SerializedName(value = "deliverystandards_text")
	private String decorationType;//装修状况
	@SerializedName(value = "cityarea_id_text")
	private String cityArea;//城区
	@SerializedName(value = "kp_house_date")
	private String sellTime;//开盘时间
	/**
	 * The total count is held as text, so sums or comparisons need parsing first.
	 */
	@SerializedName(value = "borough_hs")
	private String houseNum;//总套数
	@SerializedName(value = "schools")
	private String schoolDistrict;//学区
	/**
	 * A JSON array of strings. It is null when "tags" is absent.
	 */
	@SerializedName(value = "tags")
	private List<String> tagList;//标签
	@SerializedName(value = "trading_text")
	private String tradingArea;//商圈
	/**
	 * The metro line and the station come from separate keys and are not joined here.
	 */
	@SerializedName(value = "line")
	private String metroLine;//地铁线路
	@SerializedName(value = "station")
	private String metroStation;
	/**
	 * Filled from "kp_house_no", the counterpart of sellTime's "kp_house_date".
	 */
	@SerializedName(value = "kp_house_no")
	private String sellNum;
	/**
	 * Filled from "hongbao". It is null when the project has no such object in the response.
	 */
	@SerializedName(value = "hongbao")
	private RedPacketEntity redPacket;
	/**
	 * The "hxList" array, one HouseTypeData per entry.
	 */
	@SerializedName(value = "hxList")
	private List<HouseTypeData> houseTypeList;
	@SerializedName(value = "propertyyear")
	private String houseYears;
	/**
	 * news and newstime have no annotation and bind to keys of the same names.
	 */
	private String news;
	private String newstime;
	@SerializedName(value = "borough_completion")
	private String checkInTime;//入住时间
	/**
	 * The key and field names cross over here: "borough_type_array" fills propertyType, while
	 * "propertytype_array" fills buildingType. Keep this mapping when renaming either field.
	 */
	@SerializedName(value = "borough_type_array")
	private List<String> propertyType;//物业类型
	@SerializedName(value = "propertytype_array")
	private List<String> buildingType;//建筑类型
	@SerializedName(value = "borough_costs")
	private String propertyFee;//物业费
	/**
	 * Filled from "borough_support_array" as a list of strings.
	 */
	@SerializedName(value = "borough_support_array")
	private List<String> periphery;//周边配套
	@SerializedName(value = "borough_volume")
	private String plotRatio;//容积率
	@SerializedName(value = "borough_green")
	private String greeningRate;//绿化率
	@SerializedName(value = "borough_parking")
	private String parkingSpace;//停车位
	@SerializedName(value = "borough_developer")
	private String developers;//开发商
	@SerializedName(value = "borough_company")
	private String propertyCompany;//物业公司
	/**
	 * The elementary and middle school names and their ids come from four separate keys and are
	 * independent of the schoolDistrict text. The odd spelling elementarycShool is part of the
	 * getter and setter names too.
	 */
	@SerializedName(value = "elementary_school")
	private String elementarycShool;
	@SerializedName(value = "middle_school")
	private String middleSchool;
	@SerializedName(value = "elementary_school_id")
	private String elementarycShoolId;
	@SerializedName(value = "middle_school_id")
	private String middleSchoolId;
	/**
	 * Filled from "pricemovement". Each PriceTrendData holds one date with house, area and city
	 * prices.
	 */
	@SerializedName(value = "pricemovement")
	private List<PriceTrendData> priceTrendList;
	@SerializedName(value = "borough_address")
	private String address;
	/**
	 * Both related-project lists use HouseListItem, so the same row type can show either one.
	 */
	@SerializedName(value = "nearList")
	private List<HouseListItem> nearbyHouseList;//附近楼盘
	@SerializedName(value = "samepriceList")
	private List<HouseListItem> samePriceHouseList;//同均价楼盘
	/**
	 * Has no annotation, so it binds to the key "building_info". Its getter and setter keep the
	 * underscore.
	 */
	private BuildingInfo building_info;

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getNewHouseUrl() {
		return newHouseUrl;
	}

	public void setNewHouseUrl(String newHouseUrl) {
		this.newHouseUrl = newHouseUrl;
	}

	/**
	 * Returns the stored list, or null when the JSON had no "agentList" key.
	 */
	public List<AgentListEntity> getAgentList() {
		return agentList;
	}

	public void setAgentList(List<AgentListEntity> agentList) {
		this.agentList = agentList;
	}

	public String getElementarycShool() {
		return elementarycShool;
	}

	public void setElementarycShool(String elementarycShool) {
		this.elementarycShool = elementarycShool;
	}

	public String getMiddleSchool() {
		return middleSchool;
	}

	public void setMiddleSchool(String middleSchool) {
		this.middleSchool = middleSchool;
	}

	public String getElementarycShoolId() {
		return elementarycShoolId;
	}

	public void setElementarycShoolId(String elementarycShoolId) {
		this.elementarycShoolId = elementarycShoolId;
	}

	public String getMiddleSchoolId() {
		return middleSchoolId;
	}

	public void setMiddleSchoolId(String middleSchoolId) {
		this.middleSchoolId = middleSchoolId;
	}

	public String getImgCount() {
		return imgCount;
	}

	public void setImgCount(String imgCount) {
		this.imgCount = imgCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * False either when the JSON said false or when "collect" was missing.
	 */
	public boolean isFocusOn() {
		return focusOn;
	}

	public void setFocusOn(boolean focusOn) {
		this.focusOn = focusOn;
	}

	public String getUrl_3g() {
		return url_3g;
	}

	public void setUrl_3g(String url_3g) {
		this.url_3g = url_3g;
	}

	public String getSellPhone() {
		return sellPhone;
	}

	public void setSellPhone(String sellPhone) {
		this.sellPhone = sellPhone;
	}

	public List<BannerData> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerData> bannerList) {
		this.bannerList = bannerList;
	}

	public String getCityArea() {
		return cityArea;
	}

	public void setCityArea(String cityArea) {
		this.cityArea = cityArea;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getSellStatusText() {
		return sellStatusText;
	}

	public void setSellStatusText(String sellStatusText) {
		this.sellStatusText = sellStatusText;
	}

	/**
	 * Returns the raw code; the readable form is getSellStatusText.
	 */
	public int getSellStatus() {
		return sellStatus;
	}

	public void setSellStatus(int sellStatus) {
		this.sellStatus = sellStatus;
	}

	public List<String> getTagList() {
		return tagList;
	}

	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}

	public String getPreferentialInfo() {
		return preferentialInfo;
	}

	public void setPreferentialInfo(String preferentialInfo) {
		this.preferentialInfo = preferentialInfo;
	}

	public String getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(String averagePrice) {
		this.averagePrice = averagePrice;
	}

	public String getSellTime() {
		return sellTime;
	}

	public void setSellTime(String sellTime) {
		this.sellTime = sellTime;
	}

	public String getSellNum() {
		return sellNum;
	}

	public void setSellNum(String sellNum) {
		this.sellNum = sellNum;
	}

	public String getSchoolDistrict() {
		return schoolDistrict;
	}

	public void setSchoolDistrict(String schoolDistrict) {
		this.schoolDistrict = schoolDistrict;
	}

	public String getTradingArea() {
		return tradingArea;
	}

	public void setTradingArea(String tradingArea) {
		this.tradingArea = tradingArea;
	}

	public String getMetroLine() {
		return metroLine;
	}

	public void setMetroLine(String metroLine) {
		this.metroLine = metroLine;
	}

	public String getMetroStation() {
		return metroStation;
	}

	public void setMetroStation(String metroStation) {
		this.metroStation = metroStation;
	}

	public RedPacketEntity getRedPacket() {
		return redPacket;
	}

	public void setRedPacket(RedPacketEntity redPacket) {
		this.redPacket = redPacket;
	}

	public List<HouseTypeData> getHouseTypeList() {
		return houseTypeList;
	}

	public void setHouseTypeList(List<HouseTypeData> houseTypeList) {
		this.houseTypeList = houseTypeList;
	}

	public String getNews() {
		return news;
	}

	public void setNews(String news) {
		this.news = news;
	}

	public String getNewstime() {
		return newstime;
	}

	public void setNewstime(String newstime) {
		this.newstime = newstime;
	}

	public String getCheckInTime() {
		return checkInTime;
	}

	public void setCheckInTime(String checkInTime) {
		this.checkInTime = checkInTime;
	}

	public List<String> getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(List<String> propertyType) {
		this.propertyType = propertyType;
	}

	public List<String> getBuildingType() {
		return buildingType;
	}

	public void setBuildingType(List<String> buildingType) {
		this.buildingType = buildingType;
	}

	public String getDecorationType() {
		return decorationType;
	}

	public void setDecorationType(String decorationType) {
		this.decorationType = decorationType;
	}

	public String getHouseNum() {
		return houseNum;
	}

	public void setHouseNum(String houseNum) {
		this.houseNum = houseNum;
	}

	public String getPlotRatio() {
		return plotRatio;
	}

	public void setPlotRatio(String plotRatio) {
		this.plotRatio = plotRatio;
	}

	public String getGreeningRate() {
		return greeningRate;
	}

	public void setGreeningRate(String greeningRate) {
		this.greeningRate = greeningRate;
	}

	public String getParkingSpace() {
		return parkingSpace;
	}

	public void setParkingSpace(String parkingSpace) {
		this.parkingSpace = parkingSpace;
	}

	public String getHouseYears() {
		return houseYears;
	}

	public void setHouseYears(String houseYears) {
		this.houseYears = houseYears;
	}

	public String getDevelopers() {
		return developers;
	}

	public void setDevelopers(String developers) {
		this.developers = developers;
	}

	public String getPropertyCompany() {
		return propertyCompany;
	}

	public void setPropertyCompany(String propertyCompany) {
		this.propertyCompany = propertyCompany;
	}

	public String getPropertyFee() {
		return propertyFee;
	}

	public void setPropertyFee(String propertyFee) {
		this.propertyFee = propertyFee;
	}

	/**
	 * May be null. A non-null list keeps the order it had in the JSON array.
	 */
	public List<PriceTrendData> getPriceTrendList() {
		return priceTrendList;
	}

	public void setPriceTrendList(List<PriceTrendData> priceTrendList) {
		this.priceTrendList = priceTrendList;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public List<String> getPeriphery() {
		return periphery;
	}

	public void setPeriphery(List<String> periphery) {
		this.periphery = periphery;
	}

	public List<HouseListItem> getNearbyHouseList() {
		return nearbyHouseList;
	}

	public void setNearbyHouseList(List<HouseListItem> nearbyHouseList) {
		this.nearbyHouseList = nearbyHouseList;
	}

	public List<HouseListItem> getSamePriceHouseList() {
		return samePriceHouseList;
	}

	public void setSamePriceHouseList(List<HouseListItem> samePriceHouseList) {
		this.samePriceHouseList = samePriceHouseList;
	}

	/**
	 * Returns null when the JSON had no "building_info" object.
	 */
	public BuildingInfo getBuilding_info() {
		return building_info;
	}

	public void setBuilding_info(BuildingInfo building_info) {
		this.building_info = building_info;
	}
}
