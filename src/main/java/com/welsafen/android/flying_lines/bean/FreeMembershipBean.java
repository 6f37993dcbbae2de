/*
 * Holds a free-membership response as a three-level tree. The top level has a status code and a
 * data object. That data object carries display texts, its own status and one membership goods
 * record with pricing and product details. Every field names its JSON key through @SerializedName,
 * so a Java field can be renamed without changing what is read, while editing an annotation string
 * changes which key binds. All numeric fields use boxed types, so a missing key gives null rather
 * than 0.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class and both nested classes implement Serializable, so the whole tree can go through Java
 * object serialization. If a nested class lacked it, writing a populated tree would fail with
 * NotSerializableException. This class does not extend BaseBean and declares its own status.
 */
public class FreeMembershipBean implements Serializable {

    /**
     * Null when the response has no "data" key, so check it before calling into DataDTO.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * Boxed Integer, so a missing key leaves null. Unboxing it, as in getStatus() == 0, then
     * throws NullPointerException.
     */
    @SerializedName("status")
    private Integer status;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * A static nested class, so it can be built and serialized without an outer instance.
     */
    public static class DataDTO implements Serializable{

        /**
         * The display strings in this class are kept exactly as sent; nothing here formats or
         * trims them.
         */
        @SerializedName("buttonText")
        private String buttonText;
        @SerializedName("des")
        private String des;
        /**
         * A separate key from the outer status because it sits inside "data". The two can carry
         * different values and neither overwrites the other.
         */
        @SerializedName("status")
        private Integer status;
        @SerializedName("title")
        private String title;
        /**
         * Null when absent; the offer details below can only be reached through this reference.
         */
        @SerializedName("vipMembershipGoods")
        private VipMembershipGoodsDTO vipMembershipGoods;

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public VipMembershipGoodsDTO getVipMembershipGoods() {
            return vipMembershipGoods;
        }

        public void setVipMembershipGoods(VipMembershipGoodsDTO vipMembershipGoods) {
            this.vipMembershipGoods = vipMembershipGoods;
        }

        /**
         * Holds one goods record field for field. Values are stored as sent, and nothing here
         * checks that they agree, for example price against originalPrice.
         */
        public static class VipMembershipGoodsDTO implements Serializable{

            @SerializedName("chapterNumber")
            private Integer chapterNumber;
            @SerializedName("chineseName")
            private String chineseName;
            @SerializedName("client")
            private Integer client;
            /**
             * Boxed Long read with Gson's long parsing. A whole number fits, while a fractional
             * value such as 1.5 makes Gson throw JsonSyntaxException for the whole response.
             */
            @SerializedName("createTime")
            private Long createTime;
            /**
             * An Integer rather than a boolean, so any whole number sent is kept as is; nothing
             * here maps it to a yes or no choice.
             */
            @SerializedName("defaultSelection")
            private Integer defaultSelection;
            @SerializedName("des")
            private String des;
            /**
             * Held as text, not a number. A JSON number sent here is read as its string form, so
             * 0.5 becomes "0.5".
             */
            @SerializedName("desDayPrice")
            private String desDayPrice;
            @SerializedName("desPlus")
            private String desPlus;
            /**
             * Stored as a raw code; this class defines no constants or mapping for its values.
             */
            @SerializedName("durationType")
            private Integer durationType;
            @SerializedName("extraScore")
            private Integer extraScore;
            @SerializedName("extraScoreDay")
            private Integer extraScoreDay;
            /**
             * Prices are Double, so a JSON 5 becomes 5.0 and 4.99 is held as the nearest binary
             * double, not an exact decimal.
             */
            @SerializedName("firstMonthPrice")
            private Double firstMonthPrice;
            @SerializedName("goodsType")
            private Integer goodsType;
            /**
             * Like every Integer field here, id reads null rather than 0 when its key is missing.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("name")
            private String name;
            @SerializedName("novelId")
            private Integer novelId;
            @SerializedName("novelName")
            private String novelName;
            @SerializedName("offerType")
            private Integer offerType;
            /**
             * originalPrice and price are separate keys, and neither is derived from the other
             * here.
             */
            @SerializedName("originalPrice")
            private Double originalPrice;
            @SerializedName("price")
            private Double price;
            /**
             * Kept as a String even when it looks numeric, so comparisons on it are text
             * comparisons.
             */
            @SerializedName("productId")
            private String productId;
            @SerializedName("recommend")
            private Integer recommend;
            @SerializedName("recommendName")
            private String recommendName;
            @SerializedName("remark")
            private String remark;
            /**
             * Declared as Object, so Gson stores the value under the runtime type it picks. A JSON
             * object becomes a Map, an array a List, a number a Double and text a String. The
             * String field remark is a separate key and is not parsed into this one.
             */
            @SerializedName("remarkJSONObject")
            private Object remarkJSONObject;
            @SerializedName("renewalReminder")
            private String renewalReminder;
            @SerializedName("score")
            private Integer score;
            @SerializedName("showStatus")
            private Integer showStatus;
            @SerializedName("stopStatus")
            private Integer stopStatus;
            @SerializedName("subscribeName")
            private String subscribeName;
            @SerializedName("syncStatus")
            private Integer syncStatus;
            /**
             * ver and weight are stored numbers only; nothing here orders goods by weight or
             * compares versions.
             */
            @SerializedName("ver")
            private Integer ver;
            @SerializedName("weight")
            private Integer weight;

            public Integer getChapterNumber() {
                return chapterNumber;
            }

            public void setChapterNumber(Integer chapterNumber) {
                this.chapterNumber = chapterNumber;
            }

            public String getChineseName() {
                return chineseName;
            }

            public void setChineseName(String chineseName) {
                this.chineseName = chineseName;
            }

            public Integer getClient() {
                return client;
            }

            public void setClient(Integer client) {
                this.client = client;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Integer getDefaultSelection() {
                return defaultSelection;
            }

            public void setDefaultSelection(Integer defaultSelection) {
                this.defaultSelection = defaultSelection;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getDesDayPrice() {
                return desDayPrice;
            }

            public void setDesDayPrice(String desDayPrice) {
                this.desDayPrice = desDayPrice;
            }

            public String getDesPlus() {
                return desPlus;
            }

            public void setDesPlus(String desPlus) {
                this.desPlus = desPlus;
            }

            public Integer getDurationType() {
                return durationType;
            }

            public void setDurationType(Integer durationType) {
                this.durationType = durationType;
            }

            public Integer getExtraScore() {
                return extraScore;
            }

            public void setExtraScore(Integer extraScore) {
                this.extraScore = extraScore;
            }

            public Integer getExtraScoreDay() {
                return extraScoreDay;
            }

            public void setExtraScoreDay(Integer extraScoreDay) {
                this.extraScoreDay = extraScoreDay;
            }

            public Double getFirstMonthPrice() {
                return firstMonthPrice;
            }

            public void setFirstMonthPrice(Double firstMonthPrice) {
                this.firstMonthPrice = firstMonthPrice;
            }

            public Integer getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(Integer goodsType) {
                this.goodsType = goodsType;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getNovelId() {
                return novelId;
            }

            public void setNovelId(Integer novelId) {
                this.novelId = novelId;
            }

            public String getNovelName() {
                return novelName;
            }

            public void setNovelName(String novelName) {
                this.novelName = novelName;
            }

            public Integer getOfferType() {
                return offerType;
            }

            public void setOfferType(Integer offerType) {
                this.offerType = offerType;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public Integer getRecommend() {
                return recommend;
            }

            public void setRecommend(Integer recommend) {
                this.recommend = recommend;
            }

            public String getRecommendName() {
                return recommendName;
            }

            public void setRecommendName(String recommendName) {
                this.recommendName = recommendName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Object getRemarkJSONObject() {
                return remarkJSONObject;
            }

            public void setRemarkJSONObject(Object remarkJSONObject) {
                this.remarkJSONObject = remarkJSONObject;
            }

            public String getRenewalReminder() {
                return renewalReminder;
            }

            public void setRenewalReminder(String renewalReminder) {
                this.renewalReminder = renewalReminder;
            }

            public Integer getScore() {
                return score;
            }

            public void setScore(Integer score) {
                this.score = score;
            }

            public Integer getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(Integer showStatus) {
                this.showStatus = showStatus;
            }

            public Integer getStopStatus() {
                return stopStatus;
            }

            public void setStopStatus(Integer stopStatus) {
                this.stopStatus = stopStatus;
            }

            public String getSubscribeName() {
                return subscribeName;
            }

            public void setSubscribeName(String subscribeName) {
                this.subscribeName = subscribeName;
            }

            public Integer getSyncStatus() {
                return syncStatus;
            }

            public void setSyncStatus(Integer syncStatus) {
                this.syncStatus = syncStatus;
            }

            public Integer getVer() {
                return ver;
            }

            public void setVer(Integer ver) {
                this.ver = ver;
            }

            public Integer getWeight() {
                return weight;
            }

            public void setWeight(Integer weight) {
                this.weight = weight;
            }
        }
    }
}
