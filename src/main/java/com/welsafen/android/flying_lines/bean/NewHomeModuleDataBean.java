/*
 * Describes home modules as a tree: the response holds a DataBean whose list holds ListBean
 * modules, and each module has a name, a title, a ParameterBean and a list of DetailsListBean
 * entries. A DetailsListBean carries display text, an image URL, a jump URL, one BookItemBean in
 * novel and a list in novels. Every nested class implements Serializable, so the whole tree can go
 * through Java serialization as long as each reachable BookItemBean is serializable too; otherwise
 * writing throws NotSerializableException.
 */
package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;
import java.util.List;

public class NewHomeModuleDataBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when not supplied, so loops over the modules need a null check first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String name;
            private String title;
            private ParameterBean parameter;
            private List<DetailsListBean> detailsList;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public ParameterBean getParameter() {
                return parameter;
            }

            public List<DetailsListBean> getDetailsList() {
                return detailsList;
            }

            public static class ParameterBean implements Serializable {
                /**
                 * countdownSeconds, tagId and themeSectionId are ints and read 0 when absent;
                 * timeName stays null.
                 */
                private int countdownSeconds;
                private int tagId;
                private int themeSectionId;
                private String timeName;
                /**
                 * Each CategoryInfosBean pairs an int categoryId with a name; the list is null
                 * when absent.
                 */
                private List<CategoryInfosBean> categoryInfos;

                public int getCountdownSeconds() {
                    return countdownSeconds;
                }

                public int getTagId() {
                    return tagId;
                }

                public int getThemeSectionId() {
                    return themeSectionId;
                }

                public String getTimeName() {
                    return timeName;
                }

                public List<CategoryInfosBean> getCategoryInfos() {
                    return categoryInfos;
                }

                public static class CategoryInfosBean implements Serializable {
                    private int categoryId;
                    private String name;

                    public int getCategoryId() {
                        return categoryId;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }

            public static class DetailsListBean implements Serializable {
                /**
                 * type and contentType are separate raw ints that this class does not interpret.
                 */
                private int type;
                private String title;
                private String imgUrl;
                private int contentType;
                private String jumpToUrl;
                private BookItemBean novel;
                /**
                 * novel and novels are independent fields; either, both or neither may be set.
                 */
                private List<BookItemBean> novels;

                public int getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public int getContentType() {
                    return contentType;
                }

                public String getJumpToUrl() {
                    return jumpToUrl;
                }

                public BookItemBean getNovel() {
                    return novel;
                }

                public List<BookItemBean> getNovels() {
                    return novels;
                }
            }
        }
    }
}
