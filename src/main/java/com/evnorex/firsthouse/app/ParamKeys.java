/*
 * Holds the string keys used as request parameter names and as names for values passed between
 * pages, each a public static field that callers read by name. The field name and its string often
 * differ in case or separators: askTypeId holds "asktypeid" and houseIdSnake holds "house_id". The
 * string is what gets sent or looked up, so a key matches only when its string matches exactly.
 * Most fields are static final and assigned a literal, so they are compile-time constants copied
 * into the classes that read them, and changing one means recompiling those classes. A few video
 * and URL keys are not final and are read at run time instead.
 */
package com.evnorex.firsthouse.app;

/**
 * 请求参数及页面传值使用的键名
 */
public class ParamKeys {

    //cooperation
    public static final String contactEmail = "contactEmail";
    /**
     * These keys, together with contactEmail above and cooperationImg, contactTel and contactName
     * at the end of the class, use camelCase strings identical to their field names.
     */
    public static final String cooperationContent = "cooperationContent";
    public static final String cooperationAutograph = "cooperationAutograph";
    public static final String cooperationName = "cooperationName";
    public static final String cooperationId = "cooperationId";

    public static final String subhead = "subhead";

    public static final String isQuestion = "isQuestion";
    public static final String askDescription = "askDescription";
    public static final String askImg = "askImg";
    public static final String answerContent = "answerContent";
    public static final String answerImg = "answerImg";


    public static final String askId = "askId";
    public static final String answerId = "answerId";
    public static final String isComment = "isComment";

    public static final String developerId = "developerId";

    public static final String pageId = "pageId";
    public static final String positionId = "positionId";
    public static final String isNeedEdit = "isNeedEdit";
    public static final String isSuccess = "isSuccess";
    public static final String isSecondLoad = "isSecondLoad";

    /** 推送消息id */
    public static final String msgId = "msgId";

    /** 资讯评论id */
    public static final String commentId = "commentId";
    public static final String lastPushMsgId = "lastPushMsgId";
    public static final String commentContent = "commentContent";

    public static final String topicId = "topicId";
    public static final String newsId = "newsId";
    public static final String avatarUrl = "avatarUrl";
    public static final String specialty = "specialty";
    public static final String description = "description";
    public static final String thumb = "thumb";
    /**
     * The string is all lower case while the field is camelCase, so "asktypeid" is the name a
     * reader must look up. questionId, dataId, cateId, typeId and the other lower-case keys below
     * follow the same pattern.
     */
    public static final String askTypeId = "asktypeid";
    public static final String des = "des";
    public static final String agentList = "agentList";
    public static final String questionId = "questionid";
    /**
     * There are three distinct verification-code keys: this one ("verifycode"), verifyCodeSnake
     * ("verify_code") and verifyCode ("verifyCode"). SignUpDialogHelper sends this one to the
     * appointment endpoint together with phone, name and esfId, while its record-telephone request
     * uses verifyCodeSnake.
     */
    public static final String verifyCodeParam = "verifycode";
    public static final String phone = "phone";
    public static final String villageName = "villagename";
    public static final String buildingName = "buildingname";
    public static final String unitName = "unitname";
    public static final String house = "house";

    public static final String salePrice = "saleprice";
    public static final String imgs = "imgs";
    public static final String buildingId = "buildingid";

    public static final String use = "use";

    public static final String positionArea = "positionArea";
    public static final String areaName = "areaName";
    public static final String appName = "appName";
    public static final String advType = "advType";
    public static final String channel = "channel";
    public static final String advSize = "advSize";

    public static final String keyword = "keyword";
    /**
     * houseId ("houseId") and houseIdSnake ("house_id") are separate keys. SignUpDialogHelper puts
     * a house id under houseId for every sign-up type except 4 and 7.
     */
    public static final String houseId = "houseId";
    public static final String houseIdSnake = "house_id";
    public static final String menuId = "menuId";
    public static final String menuSonId = "menuSonId";
    public static final String menuSonList = "menuSonList";

    public static final String city = "city";
    public static final String newsType = "newsType";
    public static final String auth = "auth";
    public static final String username = "username";
    public static final String headImg = "headImg";
    public static final String platName = "platName";
    public static final String openId = "openId";

    public static final String token = "token";
    public static final String keyType = "keyType";
    public static final String position = "position";
    public static final String version = "version";
    public static final String os = "os";
    public static final String content = "content";
    public static final String dataId = "dataid";

    public static final String isShow = "isShow";
    public static final String isShowFiltrate = "isShowFiltrate";
    public static final String isSearch = "isSearch";
    public static final String isOpen = "isOpen";
    public static final String cateId = "cateid";
    public static final String typeId = "typeid";
    public static final String seeId = "seeid";
    public static final String really = "really";
    public static final String satisfied = "satisfied";

    public static final String nickName = "nickName";


    public static final String isRemember = "isRemember";



    public static final String seeHouseItem = "see_house_item";

    public static final String area = "area";
    public static final String block = "block";
    public static final String budget = "budget";
    public static final String hsize = "hsize";
    public static final String tags = "tags";
    public static final String require = "require";
    /**
     * typeKey and typeKey2 hold the same string "type", so both address one parameter, and putting
     * both into one map keeps only the later value. SignUpDialogHelper uses typeKey2 to send the
     * sign-up type as text, so type 4 goes out as "4".
     */
    public static final String typeKey = "type";
    public static final String typeKey2 = "type";

    public static final String houseName = "houseName";
    public static final String adminMobile = "admin_mobile";

    public static final String tuanId = "tuanId";
    public static final String isScroll = "isScroll";
    public static final String mapX = "mapx";
    public static final String mapY = "mapy";

    /**
     * 用户个人信息
     */
    public static final String userInfo = "user_info";



    public static final String feedbackContent = "feedbackContent";
    public static final String feedbackFrom = "feedbackFrom";
    public static final String feedbackPhone = "feedbackPhone";
    public static final String feedbackPic = "feedbackPic";

    public static final String name = "name";
    public static final String sex = "sex";

    /**
     * webUrl is static but not final, so it is not inlined into callers, and any assignment
     * changes the key that every later reader sees. The same holds for videoId, videoUrl,
     * videoTitle, videoTime and videoImg.
     */
    public static String webUrl = "url";


    public static String videoId = "videoId";
    public static String videoUrl = "videoUrl";

    /**
     * Several house-size keys differ only in case or plurality: hsizeIdsList is "hsizeids",
     * hsizeIds is "hsizeIds", hsizeId is "hsizeId" and hsizeIdAlt is "hsizeid". As parameter names
     * these are four separate keys.
     */
    public static final String hsizeIdsList = "hsizeids";

    public static final String lat = "lat";
    public static final String lng = "lng";


    public static final String fangMenuId = "fangMenuId";
    /**
     * lastId ("lastId") and lastIdLower ("lastid") differ only in case and so name different
     * parameters.
     */
    public static final String lastId = "lastId";

    public static final String areaIds = "areaIds";
    public static final String startPrice = "startPrice";
    public static final String endPrice = "endPrice";
    public static final String hsizeId = "hsizeId";
    public static final String hsizeIds = "hsizeIds";
    public static final String featureIds = "featureIds";
    public static final String config = "config";
    public static final String imgId = "imgId";
    public static final String imgUrl = "imgUrl";
    public static final String imgType = "imgType";
    public static final String fragmentTitle = "fragmentTitle";
    public static final String searchTitle = "searchTitle";
    public static final String imgList = "imgList";

    public static final String sizeIds = "sizeIds";
    /**
     * The record-telephone request in SignUpDialogHelper sends the number under this key, while
     * the appointment request uses phone.
     */
    public static final String telephone = "telephone";
    /**
     * SignUpDialogHelper always puts this key into its record-telephone request. The value is null
     * when the dialog was opened through an overload that takes no mnUserId.
     */
    public static final String mnUserId = "mnuserid";
    public static final String verifyCodeSnake = "verify_code";
    public static final String verifyCode = "verifyCode";
    public static final String password = "password";
    public static final String fangType = "fangtype";
    public static final String channelItem = "channelitem";

    /**
     * cmdGift and the cmdLive keys further down are snake_case strings with a cmd_ prefix, unlike
     * the camelCase keys around them.
     */
    public static final String cmdGift = "cmd_gift";
    public static final String payStyle = "payStyle";
    public static final String reasonId = "reasonId";
    public static final String reason = "reason";
    public static final String hongbaoId = "hongbaoId";
    public static final String buildNo = "buildNo";
    public static final String unit = "unit";
    public static final String floor = "floor";
    public static final String houseNo = "houseNo";

    public static final String isBackMain = "isBackMain";
    /**
     * areaId ("areaId") and areaIdLower ("areaid") are distinct keys that differ only in case.
     */
    public static final String areaId = "areaId";
    public static final String schoolType = "schoolType";
    public static final String schoolProperty = "schoolProperty";
    public static final String areaIdLower = "areaid";
    public static final String tradingId = "tradingid";
    public static final String priceKey = "pricekey";
    public static final String hsizeKey = "hsizekey";
    public static final String featureKey = "featurekey";
    public static final String buildingAreaKey = "buildingareakey";
    public static final String faceKey = "facekey";
    public static final String floorKey = "floorkey";
    public static final String decorateKey = "decoratekey";
    public static final String lastIdLower = "lastid";
    public static final String villageId = "villageid";
    /**
     * The appointment request in SignUpDialogHelper sends the house id under this key rather than
     * under houseId.
     */
    public static final String esfId = "esfid";
    public static final String collectId = "collectid";
    public static final String hand = "hand";
    public static String videoTitle = "videoTitle";
    public static String videoTime = "videoTime";
    public static String videoImg = "videoImg";
    public static final String isNeedTitle = "isNeedTitle";

    public static final String isNeedMenu = "isNeedMenu";
    public static final String isNeedClose = "isNeedClose";
    public static final String isShowFirstBack = "isShowFirstBack";
    public static final String contentId = "contentid";

    public static final String agentId = "agentid";
    public static final String head = "head";
    public static final String pushType = "pushType";
    /** http链接 */
    public static final String hhUrl = "hhurl";

    public static final String isFinish = "isFinish";
    /**
     * This key is snake_case, like adminMobile, userInfo and isBarrageMsg, although its field name
     * is camelCase.
     */
    public static final String inviteCode = "invite_code";
    public static final String metroIds = "metroIds";
    public static final String metroStationIds = "metroStationIds";
    public static final String distanceKey = "distancekey";

    public static final String propertyIds = "propertyIds";
    public static final String fangSellType = "fangSellType";
    public static final String redPacketMoney = "redPacketMoney";
    public static final String payMoney = "payMoney";
    public static final String allMoney = "allMoney";
    public static final String userName = "userName";
    public static final String getId = "getid";
    public static final String orderId = "orderId";
    public static final String isFromCommitOrder = "isFromCommitOrder";

    public static final String isBarrageMsg = "is_barrage_msg";
    public static final String videoInfo = "videoInfo";
    public static final String reasonIds = "reasonIds";
    public static final String schoolId = "schoolId";
    public static final String schoolName = "schoolName";
    public static final String searchConfigFeature = "searchConfigFeature";
    public static final String searchConfigPrice = "searchConfigPrice";
    public static final String searchConfigHsize = "searchConfigHsize";
    public static final String fangSchoolType = "fangSchoolType";
    public static final String chatRoomId = "chatRoomId";

    /**
     * The detail and page keys from here to jumpListAd are camelCase strings equal to their field
     * names. The exception is faqsDetail, whose string starts with upper-case "FAQs".
     */
    public static final String webViewDetail = "webViewDetail";
    public static final String faceKingDetail = "faceKingDetail";
    public static final String houseNewsNormalDetail = "houseNewsNormalDetail";
    public static final String houseNewsImgDetail = "houseNewsImgDetail";
    public static final String houseNewsLiveDetail = "houseNewsLiveDetail";
    public static final String houseNewsVideoDetail = "houseNewsVideoDetail";
    public static final String houseNewsSpecialDetail = "houseNewsSpecialDetail";
    public static final String houseReouseOldDetail = "houseReouseOldDetail";
    /** 新房房源 */
    public static final String houseReouseNewDetail = "houseReouseNewDetail";
    /** 小区房源 */
    public static final String houseVillageOldDetail = "houseVillageOldDetail";
    public static final String faqsDetail = "FAQsDetail";

    public static final String houseNumberDetail = "houseNumberDetail";
    public static final String liveUserDetail = "liveUserDetail";
    public static final String houseFormSell = "houseFormSell";
    public static final String startApp = "startApp";
    public static final String jumpListAd = "jumpListAd";
    public static final String tradingIds = "tradingIds";
    public static final String title = "title";

    public static final String subway = "subway";
    public static final String subwayId = "subwayid";
    public static final String stationId = "stationid";
    public static final String pushId = "pushid";
    public static final String fangNews = "fangnews";
    public static final String purposeId = "purposeid";

    public static final String sourceId = "sourceid";
    public static final String hsizeIdAlt = "hsizeid";
    public static final String discount = "discount";
    public static final String priceDown = "pricedown";
    public static final String endHouse = "endhouse";
    public static final String fromType = "fromType";
    public static final String recomId = "recomid";
    public static final String fav = "fav";
    public static final String versionCode = "versionCode";
    public static final String plat = "plat";
    public static final String contractId = "contractId";
    public static final String fangId = "fangid";
    public static final String isFromHouseDetail = "isFromHouseDetail";
    public static final String isGetShareParam = "isGetShareParam";
    public static final String nearby = "nearby";
    public static final String newsRelatedInfo = "newsRelatedInfo";
    public static final String playSeek = "playSeek";
    public static final String info = "info";
    public static final String cmdLivePraise = "cmd_live_praise";
    public static final String cmdLiveStart = "cmd_live_start";
    public static final String cmdLiveFinish = "cmd_live_finish";
    /**
     * The live counters use snake_case strings like the cmd_ keys above them, while agreeCount
     * below is camelCase.
     */
    public static final String livePraiseCount = "live_praise_count";

    public static final String livePersonCount = "live_person_count";
    public static final String livePraiseTotalCount = "live_praise_total_count";
    /** 点赞数量 */
    public static final String agreeCount = "agreeCount";
    public static final String keep = "keep";
    public static final String liveId = "liveId";
    public static final String duration = "duration";
    public static final String liveImg = "liveImg";
    public static final String screen = "screen";
    public static final String liveTitle = "liveTitle";
    public static final String liveRoom = "liveroom";
    public static final String isLand = "isLand";

    public static final String isPort = "isPort";
    public static final String isLive = "isLive";
    public static final String userId = "userId";
    public static final String menuStatus = "menuStatus";
    public static final String cooperationImg = "cooperationImg";
    public static final String contactTel = "contactTel";
    public static final String contactName = "contactName";

}
