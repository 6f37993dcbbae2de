/*
 * Turns a JSON document into Java objects through Gson. Each @SerializedName names the JSON key a
 * field binds to, so renaming a Java field leaves the key unchanged, while editing an annotation
 * string changes it. The reply splits into an int status and a DataDTO, which holds one
 * UserGoodsDTO, a purchase-token string and a list of GoodsListDTO entries. UserGoodsDTO and
 * GoodsListDTO declare the same keys, and each nests its own RemarkJSONObjectDTO. All six classes
 * implement Serializable, so a filled reply can also be written with Java serialization.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the nested types below all implement
 * Serializable too. If a field type did not, writing a SubProductBean would throw
 * NotSerializableException once that field is non-null.
 */
public class SubProductBean implements Serializable {

    /**
     * Null both when the data key is missing and when it is sent as null, so check it before
     * walking into the nested objects.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * A primitive int: a reply without status leaves it at 0, which looks the same as a sent 0. A
     * fractional value such as 1.5 makes Gson reject the whole parse rather than round it.
     */
    @SerializedName("status")
    private int status;

    /**
     * Returns the stored object itself, not a copy, so edits through the result change this reply.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the reference; null is accepted and makes getData return null.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Returns the stored integer unchanged; this class gives no meaning to any particular value.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Payload of the reply; it is Serializable on its own too, so it can be written without the
     * outer object.
     */
    public static class DataDTO implements Serializable{

        /**
         * Read from the userGoods key as a single object and held apart from the goodsList
         * entries, even though both types carry the same keys.
         */
        @SerializedName("userGoods")
        private UserGoodsDTO userGoods;
        /**
         * Kept as the raw JSON string; nothing here checks, trims or decodes it, and it is null
         * when absent.
         */
        @SerializedName("userGooglePurchaseToken")
        private String userGooglePurchaseToken;
        /**
         * For a JSON array Gson builds a java.util.ArrayList, which is Serializable. An empty
         * array gives an empty list, while a missing or null key leaves the field null, so callers
         * must handle both cases before iterating.
         */
        @SerializedName("goodsList")
        private List<GoodsListDTO> goodsList;

        public UserGoodsDTO getUserGoods() {
            return userGoods;
        }

        public void setUserGoods(UserGoodsDTO userGoods) {
            this.userGoods = userGoods;
        }

        public String getUserGooglePurchaseToken() {
            return userGooglePurchaseToken;
        }

        public void setUserGooglePurchaseToken(String userGooglePurchaseToken) {
            this.userGooglePurchaseToken = userGooglePurchaseToken;
        }

        /**
         * Returns the list itself, so adding, removing or sorting through the result changes what
         * this object holds.
         */
        public List<GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to it show up
         * here. A list type that is not Serializable would make Java serialization of this object
         * fail.
         */
        public void setGoodsList(List<GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One product described by the userGoods key. It declares the same keys as GoodsListDTO,
         * but the two are unrelated types: moving data between them means copying field by field,
         * and a key added to one class is not picked up by the other.
         */
        public static class UserGoodsDTO implements Serializable{

            /**
             * Text fields such as this one are null when their key is absent, not empty strings.
             */
            @SerializedName("chineseName")
            private String chineseName;
            /**
             * Kept as text; Gson reads a JSON number sent here as its digit string. Compare IDs
             * with equals, not ==.
             */
            @SerializedName("productId")
            private String productId;
            /**
             * goodsType, client, durationType and the other int codes in this class store whatever
             * integer arrives. No allowed set of values is defined here, and 0 is both the unset
             * default and a possible sent value.
             */
            @SerializedName("goodsType")
            private int goodsType;
            @SerializedName("client")
            private int client;
            @SerializedName("durationType")
            private int durationType;
            /**
             * Prices are doubles, so a decimal such as 4.99 is held as the nearest binary value.
             * Round to a fixed number of decimals when showing it, and avoid testing two prices
             * for exact equality.
             */
            @SerializedName("price")
            private double price;
            /**
             * Held apart from price and not related to it here, so a saving shown from 9.99 and
             * 4.99 has to be worked out and rounded by the caller.
             */
            @SerializedName("originalPrice")
            private double originalPrice;
            /**
             * 0.0 when the key is missing, which cannot be told apart from a price sent as zero.
             */
            @SerializedName("firstMonthPrice")
            private double firstMonthPrice;
            @SerializedName("desPlus")
            private String desPlus;
            /**
             * Text, not a number, so it has to be parsed before any arithmetic, and it may hold
             * any string.
             */
            @SerializedName("desDayPrice")
            private String desDayPrice;
            @SerializedName("score")
            private int score;
            @SerializedName("des")
            private String des;
            @SerializedName("imgUrl")
            private String imgUrl;
            /**
             * A 64-bit long, so values too big for an int still fit. This class fixes no unit for
             * it, and 0 means the key was absent or sent as 0.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("name")
            private String name;
            @SerializedName("subscribeName")
            private String subscribeName;
            /**
             * An int rather than a boolean, so any integer is stored, not just 0 and 1; callers
             * choose how to read it.
             */
            @SerializedName("defaultSelection")
            private int defaultSelection;
            /**
             * Numeric id held apart from the text productId; the two are read independently, and
             * nothing here checks that they agree.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("recommend")
            private int recommend;
            /**
             * Read independently of recommend, so either can be set while the other is null or 0.
             */
            @SerializedName("recommendName")
            private String recommendName;
            @SerializedName("chapterNumber")
            private int chapterNumber;
            @SerializedName("ver")
            private int ver;
            @SerializedName("syncStatus")
            private int syncStatus;
            @SerializedName("weight")
            private int weight;
            @SerializedName("extraScoreDay")
            private int extraScoreDay;
            @SerializedName("stopStatus")
            private int stopStatus;
            @SerializedName("renewalReminder")
            private String renewalReminder;
            @SerializedName("showStatus")
            private int showStatus;
            @SerializedName("extraScore")
            private int extraScore;
            /**
             * The remark key is stored as a plain string, while remarkJSONObject below is parsed
             * into an object. The two are read separately, so one can be present while the other
             * is null.
             */
            @SerializedName("remark")
            private String remark;
            /**
             * Parsed from a nested JSON object into the RemarkJSONObjectDTO declared inside this
             * class. If the JSON sends a string here instead of an object, Gson fails the whole
             * parse.
             */
            @SerializedName("remarkJSONObject")
            private RemarkJSONObjectDTO remarkJSONObject;
            /**
             * novelName and novelId are stored independently, and nothing keeps them consistent.
             */
            @SerializedName("novelName")
            private String novelName;
            @SerializedName("novelId")
            private int novelId;
            @SerializedName("offerType")
            private int offerType;

            public String getChineseName() {
                return chineseName;
            }

            public void setChineseName(String chineseName) {
                this.chineseName = chineseName;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public int getClient() {
                return client;
            }

            public void setClient(int client) {
                this.client = client;
            }

            public int getDurationType() {
                return durationType;
            }

            public void setDurationType(int durationType) {
                this.durationType = durationType;
            }

            /**
             * Returns the raw double with no rounding applied.
             */
            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public double getFirstMonthPrice() {
                return firstMonthPrice;
            }

            public void setFirstMonthPrice(double firstMonthPrice) {
                this.firstMonthPrice = firstMonthPrice;
            }

            public String getDesPlus() {
                return desPlus;
            }

            public void setDesPlus(String desPlus) {
                this.desPlus = desPlus;
            }

            public String getDesDayPrice() {
                return desDayPrice;
            }

            public void setDesDayPrice(String desDayPrice) {
                this.desDayPrice = desDayPrice;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSubscribeName() {
                return subscribeName;
            }

            public void setSubscribeName(String subscribeName) {
                this.subscribeName = subscribeName;
            }

            /**
             * Returns the stored int as is; there is no boolean form of this flag.
             */
            public int getDefaultSelection() {
                return defaultSelection;
            }

            public void setDefaultSelection(int defaultSelection) {
                this.defaultSelection = defaultSelection;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public String getRecommendName() {
                return recommendName;
            }

            public void setRecommendName(String recommendName) {
                this.recommendName = recommendName;
            }

            public int getChapterNumber() {
                return chapterNumber;
            }

            public void setChapterNumber(int chapterNumber) {
                this.chapterNumber = chapterNumber;
            }

            public int getVer() {
                return ver;
            }

            public void setVer(int ver) {
                this.ver = ver;
            }

            public int getSyncStatus() {
                return syncStatus;
            }

            public void setSyncStatus(int syncStatus) {
                this.syncStatus = syncStatus;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getExtraScoreDay() {
                return extraScoreDay;
            }

            public void setExtraScoreDay(int extraScoreDay) {
                this.extraScoreDay = extraScoreDay;
            }

            public int getStopStatus() {
                return stopStatus;
            }

            public void setStopStatus(int stopStatus) {
                this.stopStatus = stopStatus;
            }

            public String getRenewalReminder() {
                return renewalReminder;
            }

            public void setRenewalReminder(String renewalReminder) {
                this.renewalReminder = renewalReminder;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }

            public int getExtraScore() {
                return extraScore;
            }

            public void setExtraScore(int extraScore) {
                this.extraScore = extraScore;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * May return null when the key was absent; check before reading the button texts.
             */
            public RemarkJSONObjectDTO getRemarkJSONObject() {
                return remarkJSONObject;
            }

            public void setRemarkJSONObject(RemarkJSONObjectDTO remarkJSONObject) {
                this.remarkJSONObject = remarkJSONObject;
            }

            public String getNovelName() {
                return novelName;
            }

            public void setNovelName(String novelName) {
                this.novelName = novelName;
            }

            public int getNovelId() {
                return novelId;
            }

            public void setNovelId(int novelId) {
                this.novelId = novelId;
            }

            public int getOfferType() {
                return offerType;
            }

            public void setOfferType(int offerType) {
                this.offerType = offerType;
            }

            /**
             * Holds two button strings from inside remarkJSONObject. It is a different class from
             * GoodsListDTO.RemarkJSONObjectDTO even though both read the same keys, so an instance
             * of one cannot be assigned to a field of the other.
             */
            public static class RemarkJSONObjectDTO implements Serializable{

                /**
                 * Both strings are null when their keys are absent from the nested object.
                 */
                @SerializedName("upgradeButtonText")
                private String upgradeButtonText;
                @SerializedName("upgradeButtonTagText")
                private String upgradeButtonTagText;

                public String getUpgradeButtonText() {
                    return upgradeButtonText;
                }

                public void setUpgradeButtonText(String upgradeButtonText) {
                    this.upgradeButtonText = upgradeButtonText;
                }

                public String getUpgradeButtonTagText() {
                    return upgradeButtonTagText;
                }

                public void setUpgradeButtonTagText(String upgradeButtonTagText) {
                    this.upgradeButtonTagText = upgradeButtonTagText;
                }
            }
        }

        /**
         * One element of goodsList. Gson creates one instance per array element and keeps the
         * array's order, so index 0 of the list is the first JSON entry.
         */
        public static class GoodsListDTO implements Serializable {

            @SerializedName("chineseName")
            private String chineseName;
            /**
             * Each list entry carries its own productId; nothing here stops two entries from
             * sharing one.
             */
            @SerializedName("productId")
            private String productId;
            @SerializedName("goodsType")
            private int goodsType;
            @SerializedName("client")
            private int client;
            @SerializedName("durationType")
            private int durationType;
            /**
             * A double like the price in UserGoodsDTO, with the same rounding limits for display
             * and comparison.
             */
            @SerializedName("price")
            private double price;
            @SerializedName("originalPrice")
            private double originalPrice;
            @SerializedName("firstMonthPrice")
            private double firstMonthPrice;
            @SerializedName("desPlus")
            private String desPlus;
            @SerializedName("desDayPrice")
            private String desDayPrice;
            @SerializedName("score")
            private int score;
            @SerializedName("des")
            private String des;
            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("name")
            private String name;
            @SerializedName("subscribeName")
            private String subscribeName;
            /**
             * Each entry has its own value, and nothing in this class ensures that only one entry
             * in the list is nonzero.
             */
            @SerializedName("defaultSelection")
            private int defaultSelection;
            @SerializedName("id")
            private int id;
            @SerializedName("recommend")
            private int recommend;
            @SerializedName("recommendName")
            private String recommendName;
            @SerializedName("chapterNumber")
            private int chapterNumber;
            @SerializedName("ver")
            private int ver;
            @SerializedName("syncStatus")
            private int syncStatus;
            @SerializedName("weight")
            private int weight;
            @SerializedName("extraScoreDay")
            private int extraScoreDay;
            @SerializedName("stopStatus")
            private int stopStatus;
            @SerializedName("renewalReminder")
            private String renewalReminder;
            @SerializedName("showStatus")
            private int showStatus;
            @SerializedName("extraScore")
            private int extraScore;
            @SerializedName("remark")
            private String remark;
            /**
             * The simple name here resolves to the RemarkJSONObjectDTO declared inside
             * GoodsListDTO, not the one in UserGoodsDTO, so changing one nested class leaves the
             * other untouched.
             */
            @SerializedName("remarkJSONObject")
            private RemarkJSONObjectDTO remarkJSONObject;
            @SerializedName("novelName")
            private String novelName;
            @SerializedName("novelId")
            private int novelId;
            @SerializedName("offerType")
            private int offerType;

            public String getChineseName() {
                return chineseName;
            }

            public void setChineseName(String chineseName) {
                this.chineseName = chineseName;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public int getClient() {
                return client;
            }

            public void setClient(int client) {
                this.client = client;
            }

            public int getDurationType() {
                return durationType;
            }

            public void setDurationType(int durationType) {
                this.durationType = durationType;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public double getFirstMonthPrice() {
                return firstMonthPrice;
            }

            public void setFirstMonthPrice(double firstMonthPrice) {
                this.firstMonthPrice = firstMonthPrice;
            }

            public String getDesPlus() {
                return desPlus;
            }

            public void setDesPlus(String desPlus) {
                this.desPlus = desPlus;
            }

            public String getDesDayPrice() {
                return desDayPrice;
            }

            public void setDesDayPrice(String desDayPrice) {
                this.desDayPrice = desDayPrice;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSubscribeName() {
                return subscribeName;
            }

            public void setSubscribeName(String subscribeName) {
                this.subscribeName = subscribeName;
            }

            public int getDefaultSelection() {
                return defaultSelection;
            }

            public void setDefaultSelection(int defaultSelection) {
                this.defaultSelection = defaultSelection;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public String getRecommendName() {
                return recommendName;
            }

            public void setRecommendName(String recommendName) {
                this.recommendName = recommendName;
            }

            public int getChapterNumber() {
                return chapterNumber;
            }

            public void setChapterNumber(int chapterNumber) {
                this.chapterNumber = chapterNumber;
            }

            public int getVer() {
                return ver;
            }

            public void setVer(int ver) {
                this.ver = ver;
            }

            public int getSyncStatus() {
                return syncStatus;
            }

            public void setSyncStatus(int syncStatus) {
                this.syncStatus = syncStatus;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getExtraScoreDay() {
                return extraScoreDay;
            }

            public void setExtraScoreDay(int extraScoreDay) {
                this.extraScoreDay = extraScoreDay;
            }

            public int getStopStatus() {
                return stopStatus;
            }

            public void setStopStatus(int stopStatus) {
                this.stopStatus = stopStatus;
            }

            public String getRenewalReminder() {
                return renewalReminder;
            }

            public void setRenewalReminder(String renewalReminder) {
                this.renewalReminder = renewalReminder;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }

            public int getExtraScore() {
                return extraScore;
            }

            public void setExtraScore(int extraScore) {
                this.extraScore = extraScore;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Null when the entry had no remarkJSONObject; check before reading its strings.
             */
            public RemarkJSONObjectDTO getRemarkJSONObject() {
                return remarkJSONObject;
            }

            public void setRemarkJSONObject(RemarkJSONObjectDTO remarkJSONObject) {
                this.remarkJSONObject = remarkJSONObject;
            }

            public String getNovelName() {
                return novelName;
            }

            public void setNovelName(String novelName) {
                this.novelName = novelName;
            }

            public int getNovelId() {
                return novelId;
            }

            public void setNovelId(int novelId) {
                this.novelId = novelId;
            }

            public int getOfferType() {
                return offerType;
            }

            /**
             * Accepts any int; no range is checked.
             */
            public void setOfferType(int offerType) {
                this.offerType = offerType;
            }

            /**
             * Same two keys as the nested class in UserGoodsDTO, declared again here so that
             * GoodsListDTO's remark field has its own type.
             */
            public static class RemarkJSONObjectDTO implements Serializable{

                @SerializedName("upgradeButtonText")
                private String upgradeButtonText;
                @SerializedName("upgradeButtonTagText")
                private String upgradeButtonTagText;

                public String getUpgradeButtonText() {
                    return upgradeButtonText;
                }

                public void setUpgradeButtonText(String upgradeButtonText) {
                    this.upgradeButtonText = upgradeButtonText;
                }

                public String getUpgradeButtonTagText() {
                    return upgradeButtonTagText;
                }

                /**
                 * Setters in this nested class store the given string as is, null included.
                 */
                public void setUpgradeButtonTagText(String upgradeButtonTagText) {
                    this.upgradeButtonTagText = upgradeButtonTagText;
                }
            }
        }
    }
}
