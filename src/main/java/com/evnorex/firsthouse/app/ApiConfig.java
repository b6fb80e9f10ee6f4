/*
 * Builds the full request address for each server endpoint the app calls. Each static method joins
 * a base taken from AppConfig with a fixed relative path and returns the new string. Most methods
 * use AppConfig.getDylsApiUrl() as the base. A few use AppConfig.webBaseUrl, AppConfig.apiBaseUrl,
 * AppConfig.getOtherApiUrl() or AppConfig.imageApiUrl, so changing one base moves every endpoint
 * built on it and leaves the others alone. Nothing is cached here: every call reads its base again
 * and builds a new string, so a base changed between two calls shows up in the second call's
 * result.
 */
package com.evnorex.firsthouse.app;

/**
 * 项目接口配置
 */

public class ApiConfig {

    /**
     * Public, static and not final, so any code in the app can reassign this address at runtime.
     */
    public static String baseUrl = "http://app.api-host.example/dyls";
    /**
     * Copies the reference baseUrl holds when the class initialises. Reassigning baseUrl later
     * does not change this field, so it keeps that first value.
     */
    public static String defaultBaseUrl = baseUrl;

    //开启直播
    public static String openLiveUrl(){
        // No separator is inserted between base and path, so the value from getDylsApiUrl() must
        // end with a slash. A base ending in "/api" without the slash would yield
        // "/apiV8/openLive". If the base were null, Java string concatenation would not throw; it
        // would produce the text "nullV8/openLive".
        return AppConfig.getDylsApiUrl() + "V8/openLive";
    }


    //删除直播间
    public static String delLiveUrl(){
        // The version segment is part of each literal path, and it differs between methods: V1
        // through V10 all appear below. Moving one endpoint to a new version means editing that
        // method only; its neighbours keep their own prefixes.
        return AppConfig.getDylsApiUrl() + "V8/delLive";
    }


    //获取本人直播间信息
    public static String userLiveInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V8/userLiveInfo";
    }


    /**
     * The live-room group (createChatRoom, myLiveList, getLastLive, createLive, closeLive,
     * liveList) shares the V8 prefix with openLiveUrl and delLiveUrl. Each method still returns
     * its own path, so callers must pick the exact one.
     */
    public static String createChatRoomUrl(){
        return AppConfig.getDylsApiUrl() + "V8/createChatRoom";
    }

    public static String myLiveListUrl(){
        return AppConfig.getDylsApiUrl() + "V8/myLiveList";
    }

    public static String getLastLiveUrl(){
        return AppConfig.getDylsApiUrl() + "V8/getLastLive";
    }

    public static String createLiveUrl(){
        return AppConfig.getDylsApiUrl() + "V8/createLive";
    }

    public static String closeLiveUrl(){
        return AppConfig.getDylsApiUrl() + "V8/closeLive";
    }

    public static String liveListUrl(){
        return AppConfig.getDylsApiUrl() + "V8/liveList";
    }

    public static String releaseNotesUrl(){
        // Uses the AppConfig.webBaseUrl field instead of getDylsApiUrl(), so this address ignores
        // the API base. The web base must also end with a slash, because the path starts directly
        // with "Dyls/".
        return AppConfig.webBaseUrl + "Dyls/index/releasenotes";
    }

    public static String liveAgreementUrl(){
        // A static page under the same web base as releaseNotesUrl and hongbaoRulesUrl. The path
        // ends with the ".html" extension, unlike the API endpoints around it.
        return AppConfig.webBaseUrl + "Dyls/index/liveAgreement.html";
    }

    //获取问吧列表
    public static String askListUrl(){
        // This V6 group (askList, addAsk, addAnswer and the my/collect/del ask methods further
        // down) is separate from the V1 paths askIndex, ask, questionInfo and asktype. Two
        // ask-related sets coexist, each on its own version prefix.
        return AppConfig.getDylsApiUrl() + "V6/askList";
    }

    //发起问吧
    public static String addAskUrl(){
        return AppConfig.getDylsApiUrl() + "V6/addAsk";
    }

    //添加回答
    public static String addAnswerUrl(){
        return AppConfig.getDylsApiUrl() + "V6/addAnswer";
    }

    //判断是否注册接口
    public static String isRegisteredUrl(){
        return AppConfig.getDylsApiUrl() + "V5/isRegistered";
    }


    //视频播放添加播放量
    public static String addVideoViewsUrl(){
        // Sits on V4 with the school search and new-house methods that follow.
        return AppConfig.getDylsApiUrl() + "V4/addVideoViews";
    }

    //海外学校搜索配置
    public static String schoolSearchConfigUrl(){
        return AppConfig.getDylsApiUrl() + "V4/schoolSearchConfig";
    }

    //海外学校搜索列表
    public static String schoolSearchListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/schoolSearchList";
    }

    //海外学校搜索列表（关键字）
    public static String schoolKeywordSearchListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/schoolKeywordSearchList";
    }

    //开发商信箱
    public static String developerLetterListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/developerLetterList";
    }

    //品牌楼盘列表
    public static String brandHouseListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/brandHouseList";
    }

    //名校列表
    public static String famousSchoolListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/famousSchoolList";
    }


    //新房首页
    public static String newHouseIndexUrl(){
        return AppConfig.getDylsApiUrl() + "V4/newHouseIndex";
    }

    //最近开盘
    public static String recentOpenHouseListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/recentOpenHouseList";
    }

    //关于我们
    public static String aboutUrl(){
        // The returned address already carries the query string "?test=1", so extra parameters
        // must be joined with "&", not "?". The path starts with "Public/" and has no version
        // segment.
        return AppConfig.getDylsApiUrl() + "Public/about.html?test=1";
    }

    //根据token查询用户信息
    public static String getUserByTokenUrl(){
        // Token lookup is on V7, the same prefix as loginUrl and verifyLoginUrl below.
        return AppConfig.getDylsApiUrl() + "V7/getUserByToken";
    }

    public static String getHxUserUrl(){
        return AppConfig.getDylsApiUrl() + "V8/getHxUser";
    }

    //我的经纪人留言
    public static String messageToAgentUrl(){
        return AppConfig.getDylsApiUrl() + "V1/messageToAgent";
    }

    //我的关系人
    public static String relationInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V1/getRelationInfo";
    }



    //城市列表
    public static String cityListUrl(){
        return AppConfig.getDylsApiUrl() + "V1/cityList";
    }

    //热搜关键字列表
    public static String hotSearchKeyUrl(){
        return AppConfig.getDylsApiUrl() + "V4/hotSearchKey";
    }

    //获取查询配置项
    public static String searchListConfigUrl(){
        return AppConfig.getDylsApiUrl() + "V4/searchListConfig";
    }

    //关键字联想(楼盘搜索)
    public static String keyAssociateUrl(){
        // One of three keyword-search paths, each on a different version: V7 keyAssociate here, V1
        // searchByKeyword next, and V10 keySearchList near the end.
        return AppConfig.getDylsApiUrl() + "V7/keyAssociate";
    }

    //地图关键字搜索
    public static String searchByKeywordUrl(){
        return AppConfig.getDylsApiUrl() + "V1/searchByKeyword";
    }

    //楼盘详情信息
    public static String houseInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V5/houseInfo";
    }

    //户型列表
    public static String hsizeListUrl(){
        // Shares its label with villageHsizeUrl further down, but the two build different
        // addresses: V5/hsizeList here and V1/getVillageHsize there.
        return AppConfig.getDylsApiUrl() + "V5/hsizeList";
    }


    //获取新房搜索结果
    public static String searchListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/searchList";
    }

    //楼盘相册
    public static String imgDetailUrl(){
        return AppConfig.getDylsApiUrl() + "V1/imgDetail";
    }

    ////   注册登陆  ///////
    public static String registerUrl(){//注册
        // Registration stays on V1, while login and verifyLogin use V7. Moving the sign-in flow to
        // one version means editing each method separately.
        return AppConfig.getDylsApiUrl() + "V1/register";
    }

    public static String verifyCodeSendUrl() {//发送验证码
        // Built on AppConfig.apiBaseUrl, a field read directly rather than through a getter. The
        // path includes the "index.php" script segment and no version segment, so a change to
        // getDylsApiUrl() does not reach this address.
        return AppConfig.apiBaseUrl + "index.php/Other/VerifyCode/send";
    }

    public static String loginUrl(){//登陆接口
        return AppConfig.getDylsApiUrl() + "V7/login";
    }

    public static String verifyLoginUrl(){//验证码登陆接口
        return AppConfig.getDylsApiUrl() + "V7/verifyLogin";
    }

    public static String changePasswordUrl(){//修改密码
        return AppConfig.getDylsApiUrl() + "V1/changePassword";
    }

    public static String bindOtherPlatUrl(){//绑定第三方账号
        return AppConfig.getDylsApiUrl() + "V7/bindOtherPlat";
    }

    public static String collectUrl(){//添加/取消收藏
        return AppConfig.getDylsApiUrl() + "V1/collect";
    }

    public static String recordTelephoneUrl(){//记录电话点击
        // A V10 path placed among V1 neighbours. The prefix is literal, so grouping in the source
        // says nothing about the version used.
        return AppConfig.getDylsApiUrl() + "V10/recordTelephone";
    }

    public static String mapIndexUrl(){//地图首页数据接口
        return AppConfig.getDylsApiUrl() + "V1/mapIndex";
    }

    public static String mapFindNearUrl(){//地图搜索附近接口
        return AppConfig.getDylsApiUrl() + "V1/mapFindNear";
    }

    public static String moneyRateListUrl(){//理财利率接口
        // The only method built on AppConfig.getOtherApiUrl(). The path "Moneyrate/ratelist" has
        // no version segment, and its segments are capitalised differently from the other
        // endpoints.
        return AppConfig.getOtherApiUrl() + "Moneyrate/ratelist";
    }

    public static String changeBasicInfoUrl(){//修改个人信息
        return AppConfig.getDylsApiUrl() + "V1/changeBasicInfo";
    }

    public static String teambuyIndexUrl(){//拼团首页
        return AppConfig.getDylsApiUrl() + "V1/teambuyIndex";
    }

    public static String feedbackUrl(){//意见反馈
        return AppConfig.getDylsApiUrl() + "V3/feedback";
    }

    public static String teambuyListUrl(){//所有单品列表
        return AppConfig.getDylsApiUrl() + "V1/teambuyList";
    }

    public static String teambuyInfoUrl(){//拼团售卖详情
        return AppConfig.getDylsApiUrl() + "V1/teambuyInfo";
    }

    public static String uploadHeadUrl(){//上传头像
        return AppConfig.getDylsApiUrl() + "V1/uploadHead";
    }

    public static String msgListUrl(){//我的消息
        return AppConfig.getDylsApiUrl() + "V1/msgList";
    }

    public static String createOrderInfoUrl(){//中途生成订单
        return AppConfig.getDylsApiUrl() + "V1/createOrderInfo";
    }

    public static String confirmOrderUrl(){//提交订单接口
        return AppConfig.getDylsApiUrl() + "V1/confirmOrder";
    }

    public static String myOrderUrl(){//全部订单
        return AppConfig.getDylsApiUrl() + "V1/myOrder";
    }

    public static String orderInfoUrl(){//订单详情
        return AppConfig.getDylsApiUrl() + "V1/orderInfo";
    }

    public static String createPayParamUrl(){//支付重新付款
        return AppConfig.getDylsApiUrl() + "V1/createPayParam";
    }

    public static String payResultUrl(){//获取支付结果
        return AppConfig.getDylsApiUrl() + "V1/payResult";
    }

    public static String closeOrderUrl(){//关闭订单
        return AppConfig.getDylsApiUrl() + "V1/closeOrder";
    }

    public static String hongbaoListUrl(){//红包列表
        return AppConfig.getDylsApiUrl() + "V1/hongbaoList";
    }

    public static String applyReturnUrl(){//申请退款
        return AppConfig.getDylsApiUrl() + "V1/applyReturn";
    }

    public static String getHongbaoUrl() {//抢红包
        return AppConfig.getDylsApiUrl() + "V1/getHongbao";
    }

    public static String hongbaoRulesUrl(){//红包规则
        // Another page under AppConfig.webBaseUrl, so it moves with the web base, not with the API
        // base.
        return AppConfig.webBaseUrl+"Passport/hongbaopage/rules.html";
    }

    public static String confirmBuyUrl(){//确认购买
        return AppConfig.getDylsApiUrl() + "V1/confirmBuy";
    }

    public static String myHongbaoUrl(){//我的红包
        return AppConfig.getDylsApiUrl() + "V1/myHongbao";
    }

    public static String hongbaoDelUrl(){//删除红包
        return AppConfig.getDylsApiUrl() + "V1/hongbaoDel";
    }

    public static String fangNewsUrl(){//楼盘动态
        return AppConfig.getDylsApiUrl() + "V1/fangNews";
    }

    public static String esfSearchConfigUrl(){//二手房搜索配置
        return AppConfig.getDylsApiUrl() + "V1/esfSearchConfig";
    }

    public static String esfSearchUrl(){//二手房搜索
        // The second-hand search set (esfSearchConfig, esfSearch, esfInfo, esfAutocomplete,
        // esfBuildingList, esfUnitList, the esfMap methods and esfImgs) all sit on V1.
        return AppConfig.getDylsApiUrl() + "V1/esfSearch";
    }

    public static String esfInfoUrl(){//二手房详情
        return AppConfig.getDylsApiUrl() + "V1/esfInfo";
    }
    public static String villageInfoUrl(){//二手房“小区”详情
        return AppConfig.getDylsApiUrl() + "V1/villageInfo";

    }

    public static String esfAutocompleteUrl(){//二手房自动补全
        return AppConfig.getDylsApiUrl() + "V1/esfAutocomplete";
    }

    public static String esfBuildingListUrl(){//楼栋楼层
        return AppConfig.getDylsApiUrl() + "V1/esfBuildingList";
    }

    public static String esfUnitListUrl(){//单元信息
        return AppConfig.getDylsApiUrl() + "V1/esfUnitList";
    }

    public static String entrustSubmitUrl(){//委托提交
        return AppConfig.getDylsApiUrl() + "V1/entrustSubmit";
    }

    public static String esfMapIndexUrl(){///二手房地图首页
        return AppConfig.getDylsApiUrl() + "V1/esfMapIndex";
    }

    public static String esfMapTradingUrl(){//交易收藏|浏览
        return AppConfig.getDylsApiUrl() + "V1/esfMapTrading";
    }

    public static String esfMapVillageUrl(){//小区收藏|浏览
        return AppConfig.getDylsApiUrl() + "V1/esfMapVillage";
    }

    public static String askIndexUrl(){//好房来问-问吧首页
        return AppConfig.getDylsApiUrl() + "V1/askIndex";
    }

    public static String esfImgsUrl(){//二手房室内图
        return AppConfig.getDylsApiUrl() + "V1/esfImgs";
    }

    public static String questionInfoUrl(){//问题详情
        return AppConfig.getDylsApiUrl() + "V1/questionInfo";
    }

    public static String askUrl(){//好房来问-提交问题
        return AppConfig.getDylsApiUrl() + "V1/ask";
    }

    public static String askTypeUrl(){//提问类型
        // The path segment is lowercase "asktype", not the camel case of the method name. The
        // string is sent exactly as written, so match it character for character.
        return AppConfig.getDylsApiUrl() + "V1/asktype";
    }

    public static String villagePicUrl(){//小区配套
        return AppConfig.getDylsApiUrl() + "V1/villagePic";
    }

    public static String seeSubmitUrl(){//预约看房
        return AppConfig.getDylsApiUrl() + "V1/seeSubmit";
    }

    public static String guideListUrl(){//好房来问-问吧榜单
        return AppConfig.getDylsApiUrl() + "V1/guideList";
    }

    public static String myCenterUrl(){//我的
        return AppConfig.getDylsApiUrl() + "V1/myCenter";
    }

    public static String villageHsizeUrl(){//户型列表
        // The method name drops the "get" prefix that the path keeps: villageHsizeUrl builds
        // V1/getVillageHsize. priceUrl, recomStatusUrl, androidVersionUrl, hongbaoCountUrl,
        // advanceLiveUrl, lastPolicyUrl, relatedInfoUrl, adUrl, adListUrl and relateNewsListUrl
        // follow the same pattern. Search by the path text, not the method name, when tracing a
        // request.
        return AppConfig.getDylsApiUrl() + "V1/getVillageHsize";
    }

    public static String myQuestionUrl(){//我的问题
        return AppConfig.getDylsApiUrl() + "V1/myQuestion";
    }

    public static String yuyueUrl(){//看房预约列表
        return AppConfig.getDylsApiUrl() + "V1/yuyue";
    }

    public static String myCollectVillageUrl(){//我的小区收藏
        return AppConfig.getDylsApiUrl() + "V1/myCollectVillage";
    }

    public static String myCollectHouseUrl(){//我的房屋收藏
        return AppConfig.getDylsApiUrl() + "V1/myCollectHouse";
    }

    public static String outputTelUrl(){//我的打印电话
        return AppConfig.getDylsApiUrl() + "V1/outputTel";
    }

    public static String esfMapSubwayUrl(){//二手房地图搜索地铁
        return AppConfig.getDylsApiUrl() + "V1/esfMapSubway";
    }
    public static String fangMapSubwayUrl(){//新房地图搜索地铁
        // The new-house subway search is a separate V1 path from esfMapSubwayUrl above, even
        // though the two methods sit side by side.
        return AppConfig.getDylsApiUrl() + "V1/fangMapSubway";
    }

    public static String pushInfoUrl(){//我的订阅主列表
        return AppConfig.getDylsApiUrl() + "V1/pushInfo";
    }

    public static String pushDataDelUrl(){//订阅推送删除
        // Two delete paths exist for subscriptions, pushDataDel and pushDel, plus subscribeDel
        // below. Each returns a distinct address, so callers must choose the one matching the list
        // they remove from.
        return AppConfig.getDylsApiUrl() + "V1/pushDataDel";
    }

    public static String pushDelUrl(){//订阅主列表删除
        return AppConfig.getDylsApiUrl() + "V1/pushDel";
    }

    public static String mySubscribePushListUrl(){//订阅推送列表
        return AppConfig.getDylsApiUrl() + "V1/mySubscribePushList";
    }

    public static String subscribeConfigUrl(){//订阅配置信息
        return AppConfig.getDylsApiUrl() + "V1/subscribeConfig";
    }

    public static String subscribeDelUrl(){//删除订阅推送
        return AppConfig.getDylsApiUrl() + "V1/subscribeDel";
    }

    public static String subscribeSubmitUrl(){//新增订阅
        return AppConfig.getDylsApiUrl() + "V1/subscribeSubmit";
    }

    public static String newhouseThemeUrl(){//新房主题楼盘列表
        return AppConfig.getDylsApiUrl() + "V1/newhouseTheme";
    }

    public static String newhouseThemeListUrl(){//新房主题楼盘
        return AppConfig.getDylsApiUrl() + "V1/newhouseThemeList";
    }

    public static String esfThemeUrl(){//二手房主题楼盘列表
        return AppConfig.getDylsApiUrl() + "V1/esfTheme";
    }

    public static String esfThemeListUrl(){//二手房主题楼盘
        return AppConfig.getDylsApiUrl() + "V1/esfThemeList";
    }

    public static String characteristicUrl(){//特色楼盘列表(品牌房企||名校配套||海外学校)
        // A single path serves the three listing kinds named in its comment. Whatever tells them
        // apart has to travel with the request, because the address is the same for all three.
        return AppConfig.getDylsApiUrl() + "V1/characteristic";
    }

    public static String characteristicListUrl(){//特色楼盘
        return AppConfig.getDylsApiUrl() + "V1/characteristicList";
    }

    public static String enumConfigUrl(){//枚举配置
        return AppConfig.getDylsApiUrl() + "V1/enumConfig";
    }

    public static String recomDataUrl(){//经纪人报备
        return AppConfig.getDylsApiUrl() + "V1/recomData";
    }

    public static String recomFavUrl(){//报备收藏库
        return AppConfig.getDylsApiUrl() + "V1/recomFav";
    }

    public static String recomDelUrl(){//删除报备收藏库
        return AppConfig.getDylsApiUrl() + "V1/recomDel";
    }

    public static String recomDataDelUrl(){//删除报备记录
        return AppConfig.getDylsApiUrl() + "V1/recomDataDel";
    }

    public static String bindTelUrl(){//绑定手机号
        return AppConfig.getDylsApiUrl() + "V1/bindTel";
    }

    public static String recomStatusUrl(){//报备状态
        return AppConfig.getDylsApiUrl() + "V1/getRecomStatus";
    }

    public static String priceUrl(){//获取价格
        return AppConfig.getDylsApiUrl() + "V1/getPrice";
    }

    public static String androidVersionUrl(){
        // Like the other methods, this returns only the address; any version data comes from
        // whatever the caller does with the response.
        return AppConfig.getDylsApiUrl() + "V1/getAndroidVersion";
    }

    public static String userCenterConfigUrl(){
        return AppConfig.getDylsApiUrl() + "V1/userCenterConfig";
    }

    public static String hongbaoCountUrl(){
        return AppConfig.getDylsApiUrl() + "V1/getHongbaoCount";
    }

    public static String headerMenuUrl(){
        // headerMenu is on V9, alongside specialList, addNewsAgree, collectTopic, myTopicList and
        // newsInfo.
        return AppConfig.getDylsApiUrl() + "V9/headerMenu";
    }

    public static String hotCooperationUrl(){
        return AppConfig.getDylsApiUrl() + "V7/hotCooperation";
    }

    public static String cooperationInfoByUserIdUrl(){
        return AppConfig.getDylsApiUrl() + "V7/cooperationInfoByUserId";
    }

    public static String isUsedUrl(){
        return AppConfig.getDylsApiUrl() + "V7/isUsed";
    }

    public static String cooperationRegisterUrl(){
        return AppConfig.getDylsApiUrl() + "V7/cooperationRegister";
    }

    public static String focusCooperationUrl(){
        return AppConfig.getDylsApiUrl() + "V7/focusCooperation";
    }

    public static String cooperationListUrl(){
        return AppConfig.getDylsApiUrl() + "V7/cooperationList";
    }

    public static String newsListUrl(){
        // The news list is on V10, while newsInfoUrl is on V9 and collectNewsUrl is on V1. One
        // feature's paths can span three version prefixes.
        return AppConfig.getDylsApiUrl() + "V10/newsList";
    }

    public static String specialListUrl(){
        return AppConfig.getDylsApiUrl() + "V9/specialList";
    }

    public static String advanceLiveUrl(){
        return AppConfig.getDylsApiUrl() + "V10/getAdvanceLive";
    }

    public static String lastPolicyUrl(){
        return AppConfig.getDylsApiUrl() + "V10/getLastPolicy";
    }

    public static String commentInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V1/commentInfo";
    }

    public static String myCommentListUrl(){
        return AppConfig.getDylsApiUrl() + "V3/myCommentList";
    }

    public static String keySearchListUrl(){
        return AppConfig.getDylsApiUrl() + "V10/keySearchList";
    }

    public static String addNewsAgreeUrl(){
        return AppConfig.getDylsApiUrl() + "V9/addNewsAgree";
    }

    public static String addCommentAgreeUrl(){
        // Comment agree and add stay on V1, while myCommentList is V3 and commentReplyInfo is V10.
        return AppConfig.getDylsApiUrl() + "V1/addCommentAgree";
    }

    public static String addCommentUrl(){
        return AppConfig.getDylsApiUrl() + "V1/addComment";
    }

    public static String collectNewsUrl(){
        return AppConfig.getDylsApiUrl() + "V1/collectNews";
    }

    public static String collectTopicUrl(){
        return AppConfig.getDylsApiUrl() + "V9/collectTopic";
    }

    public static String myTopicListUrl(){
        return AppConfig.getDylsApiUrl() + "V9/myTopicList";
    }

    public static String myCollectNewsUrl(){
        return AppConfig.getDylsApiUrl() + "V10/myCollectNews";
    }

    public static String relatedInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V8/getRelatedInfo";
    }

    public static String adUrl(){
        return AppConfig.getDylsApiUrl() + "V10/getAd";
    }

    public static String adListUrl(){
        return AppConfig.getDylsApiUrl() + "V10/getAdList";
    }

    public static String newsInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V9/newsInfo";
    }

    public static String commentReplyInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V10/commentReplyInfo";
    }

    public static String myMessageListUrl(){
        return AppConfig.getDylsApiUrl() + "V8/myMessageList";
    }

    public static String messageInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V7/messageInfo";
    }

    public static String delMessageUrl(){
        return AppConfig.getDylsApiUrl() + "V10/delMessage";
    }

    public static String messageCenterListUrl(){
        return AppConfig.getDylsApiUrl() + "V10/messageCenterList";
    }

    public static String pushNewsListUrl(){
        return AppConfig.getDylsApiUrl() + "V10/pushNewsList";
    }

    public static String relateNewsListUrl(){
        return AppConfig.getDylsApiUrl() + "V10/getRelateNewsList";
    }

    public static String beautyActivityUrl(){
        return AppConfig.getDylsApiUrl() + "V2/beautyActivity";
    }

    public static String myVideoListUrl(){
        return AppConfig.getDylsApiUrl() + "V3/myVideoList";
    }

    public static String uploadVideoUrl(){
        // This address already ends with the query string "?test=1", so extra parameters must be
        // joined with "&".
        return AppConfig.getDylsApiUrl() + "V3/uploadVideo?test=1";
    }

    public static String uploadImageUrl(){
        // The only method built on AppConfig.imageApiUrl. The returned address carries two fixed
        // query parameters, so more must be appended with "&". It does not follow the API base at
        // all.
        return AppConfig.imageApiUrl + "one/upload.php?app=hfEsf&isPhone=1";
    }

    public static String addVideoUrl(){
        return AppConfig.getDylsApiUrl() + "V3/addVideo";
    }

    public static String delVideoUrl(){
        return AppConfig.getDylsApiUrl() + "V3/delVideo";
    }

    public static String liveMainUrl(){
        // The live entry point is on V8, but liveBroadcast, liveComment, liveInfo, newLiveContent
        // and addLiveComment below use V3.
        return AppConfig.getDylsApiUrl() + "V8/liveMain";
    }

    public static String liveBroadcastUrl(){
        return AppConfig.getDylsApiUrl() + "V3/liveBroadcast";
    }

    public static String liveCommentUrl(){
        return AppConfig.getDylsApiUrl() + "V3/liveComment";
    }

    public static String liveInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V3/liveInfo";
    }

    public static String videoInfoUrl(){
        // videoInfo is on V7, while the surrounding video and live comment methods are on V3.
        return AppConfig.getDylsApiUrl() + "V7/videoInfo";
    }

    public static String newCommentUrl(){
        return AppConfig.getDylsApiUrl() + "V3/newComment";
    }

    public static String newLiveContentUrl(){
        return AppConfig.getDylsApiUrl() + "V3/newLiveContent";
    }

    public static String addLiveCommentUrl(){
        return AppConfig.getDylsApiUrl() + "V3/addLiveComment";
    }

    public static String videoReportConfigUrl(){
        return AppConfig.getDylsApiUrl() + "V3/videoReportConfig";
    }

    public static String videoReportUrl(){
        return AppConfig.getDylsApiUrl() + "V3/videoReport";
    }

    public static String schoolInfoUrl(){
        // The school detail and list group stays on V4, the same prefix as the school search
        // methods near the top.
        return AppConfig.getDylsApiUrl() + "V4/schoolInfo";
    }

    public static String schoolNewHouseListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/schoolNewHouseList";
    }

    public static String schoolOldVillageListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/schoolOldVillageList";
    }

    public static String schoolMapHouseListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/schoolMapHouseList";
    }

    public static String areaSchoolListUrl(){
        return AppConfig.getDylsApiUrl() + "V4/areaSchoolList";
    }

    public static String buildingListUrl(){
        // This V5 buildingList is a different address from the V1 esfBuildingList used for
        // second-hand listings.
        return AppConfig.getDylsApiUrl() + "V5/buildingList";
    }

    public static String myAskListUrl(){
        return AppConfig.getDylsApiUrl() + "V6/myAskList";
    }

    public static String myAnswerListUrl(){
        return AppConfig.getDylsApiUrl() + "V6/myAnswerList";
    }

    public static String myCollectAskListUrl(){
        return AppConfig.getDylsApiUrl() + "V6/myCollectAskList";
    }

    public static String askInfoUrl(){
        return AppConfig.getDylsApiUrl() + "V6/askInfo";
    }

    public static String answerListUrl(){
        return AppConfig.getDylsApiUrl() + "V6/answerList";
    }

    public static String answerAgreeUrl(){
        return AppConfig.getDylsApiUrl() + "V6/answerAgree";
    }

    public static String collectAskUrl(){
        return AppConfig.getDylsApiUrl() + "V6/collectAsk";
    }

    public static String delAskUrl(){
        return AppConfig.getDylsApiUrl() + "V6/delAsk";
    }

    public static String delAnswerUrl(){
        return AppConfig.getDylsApiUrl() + "V6/delAnswer";
    }

    public static String cooperationInfoUrl(){
        // The cooperation details are spread over two versions: cooperationInfo,
        // cooperationInfoByUserId, cooperationList and focusCooperation on V7, and
        // cooperationNewsList and myFocusCooperation on V10.
        return AppConfig.getDylsApiUrl() + "V7/cooperationInfo";
    }

    public static String cooperationNewsListUrl(){
        return AppConfig.getDylsApiUrl() + "V10/cooperationNewsList";
    }

    public static String myFocusCooperationUrl(){
        return AppConfig.getDylsApiUrl() + "V10/myFocusCooperation";
    }

    public static String liveAgreeUrl(){
        // liveAgree and managerLiveAgree below both use V8, matching the live-room methods at the
        // top of the class.
        return AppConfig.getDylsApiUrl() + "V8/liveAgree";
    }

    public static String managerLiveAgreeUrl(){
        // The last endpoint follows the same rule as all the others: the base from getDylsApiUrl()
        // must end with a slash, because the path is appended directly.
        return AppConfig.getDylsApiUrl() + "V8/managerLiveAgree";
    }
}
