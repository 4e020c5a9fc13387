/*
 * Models an itinerary-detail response as a BaseResponse whose data holds the trip's title, dates,
 * day count, tags, flags and two route lists. dayLine is a list of days, and each day is an
 * ordered list of LineBean stops that pair a point with a way cost. dayLineHotels is a flat list
 * of DayLineHotelsBean entries, each with a richer point, an untyped toPoint and a multiType tag.
 * LineBean and its two parts implement Serializable so a stop can be Java-serialized whole;
 * DayLineHotelsBean and its parts do not.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MadeEditDetailBean extends BaseResponse {

    /**
     * Stays null until set, so a chain such as getData().getDayLine() needs a null check at each
     * level.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds values only through getters and setters; no method validates or derives a value, so
     * any list getter may return null.
     */
    public static class DataBean {

        /**
         * Typed as Object, so callers must check the runtime type before casting; the same holds
         * for image and startTravel.
         */
        private Object endTravel;
        private Object image;
        /**
         * When never set, the three boolean flags default to false and the two ints to 0, which
         * looks the same as an explicit false or 0.
         */
        private boolean isCollect;
        private boolean isMyself;
        private boolean isRemind;
        private int optimizeStatus;
        private Object startTravel;
        private String title;
        private int totalDay;
        /**
         * The getters return, and the setters store, the list reference itself, so changes made
         * through either side are shared.
         */
        private List<String> tag;
        private String createDate;
        /**
         * The outer index is the day; each entry holds that day's stops in order.
         */
        private List<DayLineBean> dayLine;
        /**
         * A separate flat list with its own point and cost types; nothing here ties its order to
         * dayLine.
         */
        private List<DayLineHotelsBean> dayLineHotels;

        /**
         * 创建时间
         * @return
         */
        public String getCreateDate() {
            return createDate;
        }

        public List<DayLineBean> getDayLine() {
            return dayLine;
        }

        /**
         * 行程中的住宿信息
         * @return
         */
        public List<DayLineHotelsBean> getDayLineHotels() {
            return dayLineHotels;
        }

        /**
         * 旅行结束时间
         * @return
         */
        public Object getEndTravel() {
            return endTravel;
        }

        /**
         * 图片url
         * @return
         */
        public Object getImage() {
            return image;
        }

        /**
         * 优化状态
         * @return
         */
        public int getOptimizeStatus() {
            return optimizeStatus;
        }

        /**
         * 旅行开始时间
         * @return
         */
        public Object getStartTravel() {
            return startTravel;
        }

        /**
         * 标签信息
         * @return
         */
        public List<String> getTag() {
            return tag;
        }

        /**
         * 旅行标题
         * @return
         */
        public String getTitle() {
            return title;
        }

        /**
         * 天数
         * @return
         */
        public int getTotalDay() {
            return totalDay;
        }

        public boolean isIsCollect() {
            return isCollect;
        }

        public boolean isIsMyself() {
            return isMyself;
        }

        public boolean isIsRemind() {
            return isRemind;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Replaces the whole day list at once; nothing re-indexes or copies it.
         */
        public void setDayLine(List<DayLineBean> dayLine) {
            this.dayLine = dayLine;
        }

        public void setDayLineHotels(List<DayLineHotelsBean> dayLineHotels) {
            this.dayLineHotels = dayLineHotels;
        }

        public void setEndTravel(Object endTravel) {
            this.endTravel = endTravel;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsMyself(boolean isMyself) {
            this.isMyself = isMyself;
        }

        public void setIsRemind(boolean isRemind) {
            this.isRemind = isRemind;
        }

        public void setOptimizeStatus(int optimizeStatus) {
            this.optimizeStatus = optimizeStatus;
        }

        public void setStartTravel(Object startTravel) {
            this.startTravel = startTravel;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
        }

        /**
         * Wraps one day's ordered stops; line stays null if it is never set.
         */
        public static class DayLineBean {
            private List<LineBean> line;

            public List<LineBean> getLine() {
                return line;
            }

            public void setLine(List<LineBean> line) {
                this.line = line;
            }

            /**
             * PointBean and WayCostBean are also Serializable, because serializing a LineBean
             * serializes both fields and would throw NotSerializableException if either class were
             * not.
             */
            public static class LineBean implements Serializable {

                /**
                 * The fixed version id keeps earlier serialized LineBean data readable after
                 * compatible changes; changing it makes old data fail to deserialize.
                 */
                private static final long serialVersionUID = -1368561013565704646L;

                private PointBean point;
                private WayCostBean wayCost;

                /**
                 * May return null; toString below dereferences it without a check.
                 */
                public PointBean getPoint() {
                    return point;
                }

                public WayCostBean getWayCost() {
                    return wayCost;
                }

                public void setPoint(PointBean point) {
                    this.point = point;
                }

                public void setWayCost(WayCostBean wayCost) {
                    this.wayCost = wayCost;
                }

                @Override
                public String toString() {
                    // Prints only the point's name and leaves out wayCost; point must be non-null,
                    // or this throws NullPointerException.
                    return "LineBean{" +
                            "point=" + point.getPointName() +
                            '}';
                }

                /**
                 * Has no explicit serialVersionUID, so the runtime derives one from the class
                 * shape, and any field change makes copies serialized earlier unreadable.
                 */
                public static class PointBean implements Serializable {

                    private String address;
                    private String avatarUrl;
                    private String cityId;
                    /**
                     * Cost and stay time are kept as text, so callers must parse them before doing
                     * any arithmetic.
                     */
                    private String costMoney;
                    /**
                     * Coordinates are primitive doubles, so an absent value reads as 0.0 rather
                     * than null.
                     */
                    private double lat;
                    private double lng;
                    private String pointId;
                    private String pointLevel;
                    private String pointName;
                    private String pointType;
                    private String stayTime;

                    public String getAddress() {
                        return address;
                    }

                    public String getAvatarUrl() {
                        return avatarUrl;
                    }

                    public String getCityId() {
                        return cityId;
                    }

                    public String getCostMoney() {
                        return costMoney;
                    }

                    public double getLat() {
                        return lat;
                    }

                    public double getLng() {
                        return lng;
                    }

                    public String getPointId() {
                        return pointId;
                    }

                    public String getPointLevel() {
                        return pointLevel;
                    }

                    public String getPointName() {
                        return pointName;
                    }

                    public String getPointType() {
                        return pointType;
                    }

                    public String getStayTime() {
                        return stayTime;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public void setAvatarUrl(String avatarUrl) {
                        this.avatarUrl = avatarUrl;
                    }

                    public void setCityId(String cityId) {
                        this.cityId = cityId;
                    }

                    public void setCostMoney(String costMoney) {
                        this.costMoney = costMoney;
                    }

                    public void setLat(double lat) {
                        this.lat = lat;
                    }

                    public void setLng(double lng) {
                        this.lng = lng;
                    }

                    public void setPointId(String pointId) {
                        this.pointId = pointId;
                    }

                    public void setPointLevel(String pointLevel) {
                        this.pointLevel = pointLevel;
                    }

                    public void setPointName(String pointName) {
                        this.pointName = pointName;
                    }

                    public void setPointType(String pointType) {
                        this.pointType = pointType;
                    }

                    public void setStayTime(String stayTime) {
                        this.stayTime = stayTime;
                    }
                }

                /**
                 * Holds one leg's distance, money and time as three strings, following the sample
                 * below.
                 */
                public static class WayCostBean implements Serializable {

                    /**
                     * distance : 3.43
                     * money : 2
                     * time : 2
                     */

                    private static final long serialVersionUID = -4782301531743212124L;

                    /**
                     * Stored as text such as "3.43". Adding it to "2.52" with + gives "3.432.52",
                     * so parse both with Double.parseDouble to get the sum 5.95.
                     */
                    private String distance;
                    private String money;
                    private String time;

                    public String getDistance() {
                        return distance;
                    }

                    public String getMoney() {
                        return money;
                    }

                    public String getTime() {
                        return time;
                    }

                    public void setDistance(String distance) {
                        this.distance = distance;
                    }

                    public void setMoney(String money) {
                        this.money = money;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }
                }
            }

        }

        /**
         * Unlike LineBean this is not Serializable, so it cannot be Java-serialized as it stands;
         * its point, wayCost and toPoint types also differ from LineBean's.
         */
        public static class DayLineHotelsBean {

            /**
             * Typed as Object; this class fixes no shape for it.
             */
            private PointBeanX point;
            private Object toPoint;
            private WayCostBeanX wayCost;
            /**
             * A free-form type tag; nothing in this class restricts its values.
             */
            private String multiType;

            /**
             * The no-arg constructor leaves every field null; the other constructor sets only
             * point.
             */
            public DayLineHotelsBean() {
            }

            public DayLineHotelsBean(PointBeanX point) {
                this.point = point;
            }

            public String getMultiType() {
                return multiType;
            }

            public PointBeanX getPoint() {
                return point;
            }

            public Object getToPoint() {
                return toPoint;
            }

            public WayCostBeanX getWayCost() {
                return wayCost;
            }

            public void setMultiType(String multiType) {
                this.multiType = multiType;
            }

            public void setPoint(PointBeanX point) {
                this.point = point;
            }

            public void setToPoint(Object toPoint) {
                this.toPoint = toPoint;
            }

            public void setWayCost(WayCostBeanX wayCost) {
                this.wayCost = wayCost;
            }

            /**
             * Adds neighbour distances, phone, score, Object-typed descriptions and a select flag
             * to PointBean's fields. It is an unrelated class, so converting between the two means
             * copying field by field.
             */
            public static class PointBeanX {

                private String address;
                private String avatarUrl;
                private String cityId;
                private String costMoney;
                /**
                 * Primitive doubles default to 0.0, so a distance that was never set looks the
                 * same as a zero distance.
                 */
                private double distanceToLast;
                private double distanceToNext;
                private double lat;
                private double lng;
                private String phoneNum;
                private String pointId;
                private String pointLevel;
                private String pointName;
                private String pointType;
                private String score;
                /**
                 * Object-typed fields such as this one, stateType and cityName need a runtime type
                 * check before casting.
                 */
                private Object specialDescription;
                private Object stateType;
                /**
                 * False until setSelect(true) is called.
                 */
                private boolean select;
                private Object cityName;
                private String stayTime;

                public String getAddress() {
                    return address;
                }

                public String getAvatarUrl() {
                    return avatarUrl;
                }

                public String getCityId() {
                    return cityId;
                }

                public Object getCityName() {
                    return cityName;
                }

                public String getCostMoney() {
                    return costMoney;
                }

                public double getDistanceToLast() {
                    return distanceToLast;
                }

                public double getDistanceToNext() {
                    return distanceToNext;
                }

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                public String getPhoneNum() {
                    return phoneNum;
                }

                public String getPointId() {
                    return pointId;
                }

                public String getPointLevel() {
                    return pointLevel;
                }

                public String getPointName() {
                    return pointName;
                }

                public String getPointType() {
                    return pointType;
                }

                public String getScore() {
                    return score;
                }

                public Object getSpecialDescription() {
                    return specialDescription;
                }

                public Object getStateType() {
                    return stateType;
                }

                public boolean isSelect() {
                    return select;
                }

                public String getStayTime() {
                    return stayTime;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }

                public void setCityId(String cityId) {
                    this.cityId = cityId;
                }

                public void setCityName(Object cityName) {
                    this.cityName = cityName;
                }

                public void setCostMoney(String costMoney) {
                    this.costMoney = costMoney;
                }

                public void setDistanceToLast(double distanceToLast) {
                    this.distanceToLast = distanceToLast;
                }

                public void setDistanceToNext(double distanceToNext) {
                    this.distanceToNext = distanceToNext;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public void setPhoneNum(String phoneNum) {
                    this.phoneNum = phoneNum;
                }

                public void setPointId(String pointId) {
                    this.pointId = pointId;
                }

                public void setPointLevel(String pointLevel) {
                    this.pointLevel = pointLevel;
                }

                public void setPointName(String pointName) {
                    this.pointName = pointName;
                }

                public void setPointType(String pointType) {
                    this.pointType = pointType;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public void setSpecialDescription(Object specialDescription) {
                    this.specialDescription = specialDescription;
                }

                public void setStateType(Object stateType) {
                    this.stateType = stateType;
                }

                public void setStayTime(String stayTime) {
                    this.stayTime = stayTime;
                }
            }

            /**
             * Has the same three string fields as WayCostBean, but is not Serializable and
             * declares no version id.
             */
            public static class WayCostBeanX {
                /**
                 * distance : 2.52
                 * money : 0
                 * time : 4
                 */

                private String distance;
                /**
                 * Money and time are text too, for example "0" and "4" in the sample; handle null
                 * before parsing, since Integer.parseInt throws NumberFormatException on null.
                 */
                private String money;
                private String time;

                public String getDistance() {
                    return distance;
                }

                public String getMoney() {
                    return money;
                }

                public String getTime() {
                    return time;
                }

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
