/*
 * Models a selected-comments response: a status code and a DataDTO holding a total count and a
 * list of featured reviews. Each FeaturedReviewsDTO carries the comment body, author details,
 * counters, an optional editor reply and a list of RepliesDTO, so the data nests from the response
 * down into those lists. Every field is bound through Gson's @SerializedName, so a Java field can
 * be renamed freely while its JSON key string must stay exactly as written. Each class implements
 * Serializable, so a whole response tree, lists included, can be written with Java serialization.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java computes one from each
 * class's structure. Adding or removing a field changes it, and bytes written before that change
 * then fail to read back with InvalidClassException.
 */
public class SelectedCommentsBean implements Serializable {

    /**
     * The annotation value is the JSON key; Gson uses it in place of the field name when reading
     * and when writing.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * status is a boxed Integer, so a response without this key leaves it null, and unboxing that
     * null into an int throws NullPointerException.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * Returns the held DataDTO, which is null when the response had no data key.
     */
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
     * Static nested and Serializable on its own. Serializing the outer bean walks into this
     * object, its list and every element, so each type it references must also be Serializable or
     * writeObject throws NotSerializableException.
     */
    public static class DataDTO implements Serializable {
        /**
         * total is stored as received and is not derived from featuredReviews. The two can differ,
         * for example total 30 with 10 reviews in the list, and nothing here reconciles them.
         */
        @SerializedName("total")
        private Integer total;
        /**
         * Gson builds each element as a FeaturedReviewsDTO from the declared generic type. A
         * missing key leaves the list null rather than empty, so code that iterates it needs a
         * null check.
         */
        @SerializedName("featuredReviews")
        private List<FeaturedReviewsDTO> featuredReviews;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * object.
         */
        public List<FeaturedReviewsDTO> getFeaturedReviews() {
            return featuredReviews;
        }

        public void setFeaturedReviews(List<FeaturedReviewsDTO> featuredReviews) {
            this.featuredReviews = featuredReviews;
        }

        /**
         * One featured review. Its fields are filled independently from their own keys, with no
         * cross-checks between ids, counts or nested objects.
         */
        public static class FeaturedReviewsDTO implements Serializable {
            /**
             * Most numeric fields in this class are boxed Integer or Long, so an absent key or a
             * JSON null reads back as null, and auto-unboxing that into int or long throws
             * NullPointerException. vipFlag and score are primitives and fall back to 0 instead.
             */
            @SerializedName("authorIslike")
            private Integer authorIslike;
            /**
             * commentReplyNumber and commentNumber are counts read from their keys and are not
             * computed from replies. A review can report 5 here while replies holds only 2
             * entries.
             */
            @SerializedName("commentReplyNumber")
            private Integer commentReplyNumber;
            @SerializedName("commentNumber")
            private Integer commentNumber;
            @SerializedName("novelImg")
            private String novelImg;
            @SerializedName("isSubscribed")
            private Integer isSubscribed;

            @SerializedName("chapterBulletin")
            private String chapterBulletin;
            @SerializedName("chapterId")
            private Integer chapterId;
            @SerializedName("content")
            private String content;
            @SerializedName("id")
            private Integer id;
            /**
             * likeCount is stored apart from likeIds, and nothing here recounts one from the
             * other.
             */
            @SerializedName("likeCount")
            private Integer likeCount;
            /**
             * Kept as a single String, not a list; any splitting, or any matching against a user
             * id, happens outside this class.
             */
            @SerializedName("likeIds")
            private String likeIds;//喜欢该评论的用户ID
            /**
             * Gson builds each element as a RepliesDTO. The list is null when the key is absent,
             * and its getter returns the same list, not a copy.
             */
            @SerializedName("replies")
            private List<RepliesDTO> replies;
            /**
             * postWeight is held as received; nothing in this class sorts or ranks reviews by it.
             */
            @SerializedName("postWeight")
            private Integer postWeight;
            @SerializedName("novelId")
            private Integer novelId;
            @SerializedName("userId")
            private Integer userId;
            @SerializedName("headImg")
            private String headImg;
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("level")
            private Integer level;
            /**
             * fanListRanking is a boxed Integer, so a review without a ranking gives null rather
             * than 0.
             */
            @SerializedName("fanListRanking")
            private Integer fanListRanking;
            /**
             * score and intScore are separate fields read from separate keys. Nothing derives one
             * from the other, so a score of 4.5 leaves intScore as whatever the JSON held, or
             * null.
             */
            @SerializedName("score")
            private float score;//评分
            @SerializedName("intScore")
            private Integer intScore;
            @SerializedName("createTime")
            private Long createTime;
            /**
             * The nested editor reply is null when the key is absent, so read its content only
             * after a null check.
             */
            @SerializedName("commentEditorReplyTO")
            private CommentEditorReplyTODTO commentEditorReplyTO;
            /**
             * createTimestamp is an Integer while createTime is a Long. Gson rejects a JSON number
             * above 2147483647 for this field with a JsonSyntaxException, whereas createTime
             * accepts it.
             */
            @SerializedName("createTimestamp")
            private Integer createTimestamp;
            @SerializedName("topicType")
            private Integer topicType;
            /**
             * delStatus is stored as a raw code; no filtering of deleted reviews happens here.
             */
            @SerializedName("delStatus")
            private Integer delStatus;
            /**
             * Primitive int: an absent key or a JSON null both leave the default 0, because Gson
             * skips null for primitive fields.
             */
            @SerializedName("vipFlag")
            private int vipFlag;

            public int getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(int vipFlag) {
                this.vipFlag = vipFlag;
            }

            public Integer getAuthorIslike() {
                return authorIslike;
            }

            public void setAuthorIslike(Integer authorIslike) {
                this.authorIslike = authorIslike;
            }

            public String getChapterBulletin() {
                return chapterBulletin;
            }

            public void setChapterBulletin(String chapterBulletin) {
                this.chapterBulletin = chapterBulletin;
            }

            public Integer getChapterId() {
                return chapterId;
            }

            public void setChapterId(Integer chapterId) {
                this.chapterId = chapterId;
            }

            public Integer getCommentNumber() {
                return commentNumber;
            }

            public void setCommentNumber(Integer commentNumber) {
                this.commentNumber = commentNumber;
            }

            public Integer getCommentReplyNumber() {
                return commentReplyNumber;
            }

            public void setCommentReplyNumber(Integer commentReplyNumber) {
                this.commentReplyNumber = commentReplyNumber;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Integer getCreateTimestamp() {
                return createTimestamp;
            }

            public void setCreateTimestamp(Integer createTimestamp) {
                this.createTimestamp = createTimestamp;
            }

            public Integer getDelStatus() {
                return delStatus;
            }

            public void setDelStatus(Integer delStatus) {
                this.delStatus = delStatus;
            }

            public Integer getFanListRanking() {
                return fanListRanking;
            }

            public void setFanListRanking(Integer fanListRanking) {
                this.fanListRanking = fanListRanking;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getIntScore() {
                return intScore;
            }

            public void setIntScore(Integer intScore) {
                this.intScore = intScore;
            }

            public Integer getIsSubscribed() {
                return isSubscribed;
            }

            public void setIsSubscribed(Integer isSubscribed) {
                this.isSubscribed = isSubscribed;
            }

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public Integer getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(Integer likeCount) {
                this.likeCount = likeCount;
            }

            public String getLikeIds() {
                return likeIds;
            }

            public void setLikeIds(String likeIds) {
                this.likeIds = likeIds;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public Integer getNovelId() {
                return novelId;
            }

            public void setNovelId(Integer novelId) {
                this.novelId = novelId;
            }

            public String getNovelImg() {
                return novelImg;
            }

            public void setNovelImg(String novelImg) {
                this.novelImg = novelImg;
            }

            public Integer getPostWeight() {
                return postWeight;
            }

            public void setPostWeight(Integer postWeight) {
                this.postWeight = postWeight;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public Integer getTopicType() {
                return topicType;
            }

            public void setTopicType(Integer topicType) {
                this.topicType = topicType;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public CommentEditorReplyTODTO getCommentEditorReplyTO() {
                return commentEditorReplyTO;
            }

            public void setCommentEditorReplyTO(CommentEditorReplyTODTO commentEditorReplyTO) {
                this.commentEditorReplyTO = commentEditorReplyTO;
            }

            /**
             * Returns the live replies list, so edits through it change this review.
             */
            public List<RepliesDTO> getReplies() {
                return replies;
            }

            public void setReplies(List<RepliesDTO> replies) {
                this.replies = replies;
            }

            /**
             * One reply in a review's replies list. It holds one set of fields for the replying
             * user (replyUser*) and a second set for the parent reply (parentReply*). Each set is
             * filled from its own keys, so the parent fields simply stay null when the JSON omits
             * them.
             */
            public static class RepliesDTO implements Serializable {
                @SerializedName("novelImg")
                private String novelImg;
                @SerializedName("authorIslike")
                private Integer authorIslike;
                @SerializedName("parentReplyContent")
                private String parentReplyContent;
                @SerializedName("parentReplyUserHeadimg")
                private String parentReplyUserHeadimg;
                @SerializedName("parentReplyUserId")
                private Integer parentReplyUserId;
                @SerializedName("parentReplyUserLevel")
                private Integer parentReplyUserLevel;
                @SerializedName("parentReplyUserNickname")
                private String parentReplyUserNickname;
                @SerializedName("replyType")
                private Integer replyType;
                @SerializedName("replyContent")
                private String replyContent;
                @SerializedName("replyUserHeadimg")
                private String replyUserHeadimg;
                @SerializedName("replyUserId")
                private Integer replyUserId;
                @SerializedName("replyUserLevel")
                private Integer replyUserLevel;
                @SerializedName("replyUserNickname")
                private String replyUserNickname;//回复人昵称
                @SerializedName("delStatus")
                private Integer delStatus;
                /**
                 * createTime is a Long here as well, so it takes values beyond the int range and
                 * is null when the key is absent.
                 */
                @SerializedName("createTime")
                private Long createTime;
                @SerializedName("id")
                private Integer id;
                @SerializedName("fanListRanking")
                private Integer fanListRanking;
                @SerializedName("likeCount")
                private Integer likeCount;

                public Integer getAuthorIslike() {
                    return authorIslike;
                }

                public void setAuthorIslike(Integer authorIslike) {
                    this.authorIslike = authorIslike;
                }

                public Long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(Long createTime) {
                    this.createTime = createTime;
                }

                public Integer getDelStatus() {
                    return delStatus;
                }

                public void setDelStatus(Integer delStatus) {
                    this.delStatus = delStatus;
                }

                public Integer getFanListRanking() {
                    return fanListRanking;
                }

                public void setFanListRanking(Integer fanListRanking) {
                    this.fanListRanking = fanListRanking;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getLikeCount() {
                    return likeCount;
                }

                public void setLikeCount(Integer likeCount) {
                    this.likeCount = likeCount;
                }

                public Integer getNovelId() {
                    return novelId;
                }

                public void setNovelId(Integer novelId) {
                    this.novelId = novelId;
                }

                public String getNovelImg() {
                    return novelImg;
                }

                public void setNovelImg(String novelImg) {
                    this.novelImg = novelImg;
                }

                /**
                 * This field sits after its accessors, but neither Gson nor Java serialization
                 * depends on declaration order. It binds to the novelId key like every other
                 * field.
                 */
                @SerializedName("novelId")
                private Integer novelId;

                public String getParentReplyContent() {
                    return parentReplyContent;
                }

                public void setParentReplyContent(String parentReplyContent) {
                    this.parentReplyContent = parentReplyContent;
                }

                public String getParentReplyUserHeadimg() {
                    return parentReplyUserHeadimg;
                }

                public void setParentReplyUserHeadimg(String parentReplyUserHeadimg) {
                    this.parentReplyUserHeadimg = parentReplyUserHeadimg;
                }

                public Integer getParentReplyUserId() {
                    return parentReplyUserId;
                }

                public void setParentReplyUserId(Integer parentReplyUserId) {
                    this.parentReplyUserId = parentReplyUserId;
                }

                public Integer getParentReplyUserLevel() {
                    return parentReplyUserLevel;
                }

                public void setParentReplyUserLevel(Integer parentReplyUserLevel) {
                    this.parentReplyUserLevel = parentReplyUserLevel;
                }

                public String getParentReplyUserNickname() {
                    return parentReplyUserNickname;
                }

                public void setParentReplyUserNickname(String parentReplyUserNickname) {
                    this.parentReplyUserNickname = parentReplyUserNickname;
                }

                public String getReplyContent() {
                    return replyContent;
                }

                public void setReplyContent(String replyContent) {
                    this.replyContent = replyContent;
                }

                public Integer getReplyType() {
                    return replyType;
                }

                public void setReplyType(Integer replyType) {
                    this.replyType = replyType;
                }

                public String getReplyUserHeadimg() {
                    return replyUserHeadimg;
                }

                public void setReplyUserHeadimg(String replyUserHeadimg) {
                    this.replyUserHeadimg = replyUserHeadimg;
                }

                public Integer getReplyUserId() {
                    return replyUserId;
                }

                public void setReplyUserId(Integer replyUserId) {
                    this.replyUserId = replyUserId;
                }

                public Integer getReplyUserLevel() {
                    return replyUserLevel;
                }

                public void setReplyUserLevel(Integer replyUserLevel) {
                    this.replyUserLevel = replyUserLevel;
                }

                public String getReplyUserNickname() {
                    return replyUserNickname;
                }

                public void setReplyUserNickname(String replyUserNickname) {
                    this.replyUserNickname = replyUserNickname;
                }
            }

            /**
             * A single editor reply attached to a review. commentId is separate from id, and
             * nothing here checks that commentId matches the id of the enclosing
             * FeaturedReviewsDTO.
             */
            public static class CommentEditorReplyTODTO implements Serializable {
                @SerializedName("commentId")
                private Integer commentId;
                @SerializedName("content")
                private String content;
                @SerializedName("createTime")
                private Long createTime;
                @SerializedName("id")
                private Integer id;
                /**
                 * replyType is kept as a raw Integer code, and nothing in this class interprets
                 * it.
                 */
                @SerializedName("replyType")
                private Integer replyType;

                public Integer getCommentId() {
                    return commentId;
                }

                public void setCommentId(Integer commentId) {
                    this.commentId = commentId;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public Long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(Long createTime) {
                    this.createTime = createTime;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getReplyType() {
                    return replyType;
                }

                public void setReplyType(Integer replyType) {
                    this.replyType = replyType;
                }
            }
        }
    }
}
