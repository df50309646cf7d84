/*
 * Models a product's detail as read from JSON: series name, slogan, promotional text, video links,
 * share text and link, plus two lists. modelList holds each model, each model holds its colors,
 * and each color holds a gallery of photos, giving a three-level tree. property holds feature
 * entries, each with photos and a detail link. Both lists are ArrayList, and every nested class
 * implements Serializable, so the whole tree can be Java-serialized.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unknown top-level keys are skipped, but the nested classes carry no such annotation, so under
 * Jackson's default settings an unexpected key inside a model, color, photo or property entry
 * makes reading fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String catupdateID;
    /**
     * Null, not empty, when the key is absent, so callers must check for null before iterating.
     */
    private ArrayList<ModelListBean> modelList;
    private ArrayList<PropertyBean> property;
    private String promotional;
    private String slogan;
    private String seriesName;/*产品系列名称*/
    private String video;/*视频*/
    /**
     * video_image and video_picture are separate keys, each bound on its own, and nothing relates
     * them.
     */
    private String video_image;
    private String video_picture;/*视频图片*/

    private String sns_des;
    private String sns_weburl;

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }


    public String getCatupdateID() {
        return catupdateID;
    }

    public void setCatupdateID(String catupdateID) {
        this.catupdateID = catupdateID;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up in this bean.
     */
    public ArrayList<ModelListBean> getModelList() {
        return modelList;
    }

    /**
     * Stores the caller's list itself, so later edits through either reference are shared.
     */
    public void setModelList(ArrayList<ModelListBean> modelList) {
        this.modelList = modelList;
    }

    public ArrayList<PropertyBean> getProperty() {
        return property;
    }

    public void setProperty(ArrayList<PropertyBean> property) {
        this.property = property;
    }

    public String getPromotional() {
        return promotional;
    }

    public void setPromotional(String promotional) {
        this.promotional = promotional;
    }


    public String getSns_des() {
        return sns_des;
    }

    public void setSns_des(String sns_des) {
        this.sns_des = sns_des;
    }

    public String getSns_weburl() {
        return sns_weburl;
    }

    public void setSns_weburl(String sns_weburl) {
        this.sns_weburl = sns_weburl;
    }


    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_picture() {
        return video_picture;
    }

    public void setVideo_picture(String video_picture) {
        this.video_picture = video_picture;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    /**
     * One model of the product, holding its ID, its name and its color variants.
     */
    public static class ModelListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Kept in the order of the JSON array; null when the key is absent.
         */
        private ArrayList<ModelColorBean> modelColorList; /*颜色*/
        private String modelID;  /*型号id*/
        private String modelName;/*型号名称*/

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelID() {
            return modelID;
        }

        public void setModelID(String modelID) {
            this.modelID = modelID;
        }


        public ArrayList<ModelColorBean> getModelColorList() {
            return modelColorList;
        }

        public void setModelColorList(ArrayList<ModelColorBean> modelColorList) {
            this.modelColorList = modelColorList;
        }


        /**
         * One color variant of a model, with its name, code, main image and photo gallery.
         */
        public static class ModelColorBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String color; /*颜色名称*/
            private String code8D;    /*颜色编码*/
            private String image;       /*图片*/
            private ArrayList<GalleryBean> gallery;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            /**
             * Jackson names this property code8D by lowercasing the accessor's leading capital,
             * which matches the field's JSON key.
             */
            public String getCode8D() {
                return code8D;
            }

            /**
             * The parameter differs from the field only in letter case, so the bare name on the
             * left resolves to the field and no this prefix is needed.
             */
            public void setCode8D(String code8d) {
                code8D = code8d;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }


            public ArrayList<GalleryBean> getGallery() {
                return gallery;
            }

            public void setGallery(ArrayList<GalleryBean> gallery) {
                this.gallery = gallery;
            }


            /**
             * One gallery photo: a description and two photo references, s_photo and b_photo, each
             * set independently.
             */
            public static class GalleryBean implements Serializable {

                private static final long serialVersionUID = 1L;

                private String photo_des;
                private String s_photo;
                private String b_photo;

                public String getS_photo() {
                    return s_photo;
                }

                public void setS_photo(String s_photo) {
                    this.s_photo = s_photo;
                }

                public String getB_photo() {
                    return b_photo;
                }

                public void setB_photo(String b_photo) {
                    this.b_photo = b_photo;
                }

                public String getPhoto_des() {
                    return photo_des;
                }

                public void setPhoto_des(String photo_des) {
                    this.photo_des = photo_des;
                }
            }
        }
    }

    /**
     * A feature entry for the product, with a title, des text, two photo references and a detail
     * link.
     */
    public static class PropertyBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String des;
        private String s_p_photo;
        private String b_p_photo;
        private String detail_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getS_p_photo() {
            return s_p_photo;
        }

        public void setS_p_photo(String s_p_photo) {
            this.s_p_photo = s_p_photo;
        }

        public String getB_p_photo() {
            return b_p_photo;
        }

        public void setB_p_photo(String b_p_photo) {
            this.b_p_photo = b_p_photo;
        }

        /**
         * A plain string; no format check is done on the link.
         */
        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }
    }
}
