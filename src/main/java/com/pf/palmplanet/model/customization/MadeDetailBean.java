/*
 * Models a detail response: a BaseResponse plus one DataBean payload. DataBean carries summary
 * fields and flags, a tag list, per-day entries in dayInfo and routing legs in dayLine. Each
 * DayLineBean holds an ordered list of LineBean legs. Each leg pairs a PointBean with a
 * ToPointBean and a WayCostBean for the hop between them. Apart from DayInfoBean's constructor and
 * toString, every member is a plain field accessor, so nothing is validated or derived on read.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class MadeDetailBean extends BaseResponse {

    /**
     * The only payload. Nothing here creates it, so getData returns null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder. Every getter returns its field unchanged; booleans default to false,
     * createDate to 0, and strings and lists to null when never set.
     */
    public static class DataBean {
        private boolean collectStatus;
        /**
         * A long, so it reads 0 when never set.
         */
        private long createDate;
        private String id;
        private String name;
        private boolean optimizeStatus;
        private String title;
        /**
         * The totals are kept as strings, so any arithmetic on them needs parsing by the caller.
         */
        private String totalDay;
        private String totalDistance;
        private String totalScenic;
        private boolean myselfStatus;
        /**
         * The list getters return the stored list itself, so changing a returned list changes this
         * bean's state.
         */
        private List<String> tag;
        /**
         * dayInfo and dayLine are separate lists. Nothing here ties an entry in one to an entry in
         * the other, so any pairing by index is up to callers.
         */
        private List<DayInfoBean> dayInfo;
        private List<DayLineBean> dayLine;

        /**
         * Returns 0 both when the date is missing and when it was set to 0.
         */
        public long getCreateDate() {
            return createDate;
        }

        /**
         * Returns the stored list or null. No empty list is ever created here.
         */
        public List<DayInfoBean> getDayInfo() {
            return dayInfo;
        }

        /**
         * Each entry's line list may itself be null, so walking the legs needs a null check at
         * both levels.
         */
        public List<DayLineBean> getDayLine() {
            return dayLine;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Tags are plain strings, kept in the stored order.
         */
        public List<String> getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalDay() {
            return totalDay;
        }

        public String getTotalDistance() {
            return totalDistance;
        }

        public String getTotalScenic() {
            return totalScenic;
        }

        public boolean isCollectStatus() {
            return collectStatus;
        }

        /**
         * These flags read false both when set false and when never set.
         */
        public boolean isMyselfStatus() {
            return myselfStatus;
        }

        public boolean isOptimizeStatus() {
            return optimizeStatus;
        }

        public void setCollectStatus(boolean collectStatus) {
            this.collectStatus = collectStatus;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setDayInfo(List<DayInfoBean> dayInfo) {
            this.dayInfo = dayInfo;
        }

        public void setDayLine(List<DayLineBean> dayLine) {
            this.dayLine = dayLine;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMyselfStatus(boolean myselfStatus) {
            this.myselfStatus = myselfStatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptimizeStatus(boolean optimizeStatus) {
            this.optimizeStatus = optimizeStatus;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalDay(String totalDay) {
            this.totalDay = totalDay;
        }

        public void setTotalDistance(String totalDistance) {
            this.totalDistance = totalDistance;
        }

        public void setTotalScenic(String totalScenic) {
            this.totalScenic = totalScenic;
        }

        /**
         * One day entry. dayNum is zero-based and day is its one-based label; the class also holds
         * a city, a selection flag and two position ints.
         */
        public static class DayInfoBean {
            private String city;
            private String day;
            private int dayNum;
            /**
             * Starts false. setSelect is its only writer, so the selection lives in this instance
             * alone.
             */
            private boolean isSelect;
            /**
             * position_col and position_row start at 0 and are only stored; nothing here computes
             * them.
             */
            private int position_col;
            private int position_row;

            /**
             * The only constructor, so every instance needs a dayNum. Negative input is not
             * rejected: -1 gives the label "D0".
             */
            public DayInfoBean(int dayNum) {
                // Adds 1 to make the label one-based: 0 gives "D1", and 2 gives "D3".
                this.day = "D" + (dayNum + 1);
                this.dayNum = dayNum;
            }

            public String getCity() {
                return city;
            }

            public String getDay() {
                return day;
            }

            public int getDayNum() {
                return dayNum;
            }

            public int getPosition_col() {
                return position_col;
            }

            public int getPosition_row() {
                return position_row;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setCity(String city) {
                this.city = city;
            }

            /**
             * Replaces the label without touching dayNum, so the two can drift apart.
             */
            public void setDay(String day) {
                this.day = day;
            }

            /**
             * Changes dayNum only. day keeps the label built in the constructor, so constructing
             * with 0 and then setting 4 still shows "D1".
             */
            public void setDayNum(int dayNum) {
                this.dayNum = dayNum;
            }

            public void setPosition_col(int position_col) {
                this.position_col = position_col;
            }

            public void setPosition_row(int position_row) {
                this.position_row = position_row;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Prints only the label, e.g. "DayInfoBean{day='D2'}". Two entries with the same label
             * but different cities therefore look alike in logs.
             */
            @Override
            public String toString() {
                return "DayInfoBean{" +
                        "day='" + day + '\'' +
                        '}';
            }
        }

        /**
         * Wraps one ordered list of legs. The line list is null until set.
         */
        public static class DayLineBean {
            private List<LineBean> line;

            /**
             * Returned as stored, so adding to it changes this entry's legs in place.
             */
            public List<LineBean> getLine() {
                return line;
            }

            public void setLine(List<LineBean> line) {
                this.line = line;
            }

            /**
             * One leg. point and toPoint are its two ends, wayCost covers the hop between them,
             * and multiType is a free string kept as given.
             */
            public static class LineBean {
                private String multiType;
                private PointBean point;
                private ToPointBean toPoint;
                private WayCostBean wayCost;

                public String getMultiType() {
                    return multiType;
                }

                /**
                 * Either end may be null when never set; the getters substitute no default.
                 */
                public PointBean getPoint() {
                    return point;
                }

                public ToPointBean getToPoint() {
                    return toPoint;
                }

                public WayCostBean getWayCost() {
                    return wayCost;
                }

                public void setMultiType(String multiType) {
                    this.multiType = multiType;
                }

                public void setPoint(PointBean point) {
                    // Stores the reference it is given, so a point object shared by two legs is
                    // the same instance in both.
                    this.point = point;
                }

                public void setToPoint(ToPointBean toPoint) {
                    this.toPoint = toPoint;
                }

                public void setWayCost(WayCostBean wayCost) {
                    this.wayCost = wayCost;
                }

                /**
                 * Has the same eighteen fields as ToPointBean but is a separate type. A PointBean
                 * cannot be passed where a ToPointBean is expected, so converting between them
                 * means copying field by field.
                 */
                public static class PointBean {
                    private String address;
                    private String avatarUrl;
                    private String cityId;
                    private String cityName;
                    /**
                     * costMoney, lat and lng are doubles that read 0.0 when never set, which
                     * cannot be told apart from a real zero. The other fields are strings that
                     * stay null.
                     */
                    private double costMoney;
                    /**
                     * The distances to the neighbouring points are strings, so their units and
                     * format are whatever the setter received.
                     */
                    private String distanceToLast;
                    private String distanceToNext;
                    private double lat;
                    private double lng;
                    private String phoneNum;
                    private String pointId;
                    private String pointLevel;
                    private String pointName;
                    private String pointType;
                    /**
                     * score and stayTime are strings too, kept exactly as set.
                     */
                    private String score;
                    private String specialDescription;
                    private String stateType;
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

                    public String getCityName() {
                        return cityName;
                    }

                    /**
                     * Reads 0.0 both for a point with zero cost and for one whose cost was never
                     * set.
                     */
                    public double getCostMoney() {
                        return costMoney;
                    }

                    public String getDistanceToLast() {
                        return distanceToLast;
                    }

                    public String getDistanceToNext() {
                        return distanceToNext;
                    }

                    /**
                     * lat and lng are separate doubles. A point with neither set reads (0.0, 0.0),
                     * which is a valid coordinate, so missing data cannot be detected by value
                     * alone.
                     */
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

                    public String getSpecialDescription() {
                        return specialDescription;
                    }

                    public String getStateType() {
                        return stateType;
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

                    public void setCityName(String cityName) {
                        this.cityName = cityName;
                    }

                    public void setCostMoney(double costMoney) {
                        this.costMoney = costMoney;
                    }

                    public void setDistanceToLast(String distanceToLast) {
                        this.distanceToLast = distanceToLast;
                    }

                    public void setDistanceToNext(String distanceToNext) {
                        this.distanceToNext = distanceToNext;
                    }

                    /**
                     * No range check is made: values outside ±90 latitude or ±180 longitude are
                     * stored as given.
                     */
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

                    public void setSpecialDescription(String specialDescription) {
                        this.specialDescription = specialDescription;
                    }

                    public void setStateType(String stateType) {
                        this.stateType = stateType;
                    }

                    public void setStayTime(String stayTime) {
                        this.stayTime = stayTime;
                    }
                }

                /**
                 * Mirrors PointBean field for field. When adding a field, keep both classes in
                 * step, because code that copies one into the other would otherwise drop it.
                 */
                public static class ToPointBean {
                    private String address;
                    private String avatarUrl;
                    private String cityId;
                    private String cityName;
                    /**
                     * Same defaults as PointBean: numeric fields start at 0.0 and strings at null.
                     */
                    private double costMoney;
                    private String distanceToLast;
                    private String distanceToNext;
                    private double lat;
                    private double lng;
                    private String phoneNum;
                    private String pointId;
                    private String pointLevel;
                    private String pointName;
                    private String pointType;
                    private String score;
                    private String specialDescription;
                    private String stateType;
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

                    public String getCityName() {
                        return cityName;
                    }

                    public double getCostMoney() {
                        return costMoney;
                    }

                    public String getDistanceToLast() {
                        return distanceToLast;
                    }

                    public String getDistanceToNext() {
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

                    public String getSpecialDescription() {
                        return specialDescription;
                    }

                    public String getStateType() {
                        return stateType;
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

                    public void setCityName(String cityName) {
                        this.cityName = cityName;
                    }

                    public void setCostMoney(double costMoney) {
                        this.costMoney = costMoney;
                    }

                    public void setDistanceToLast(String distanceToLast) {
                        this.distanceToLast = distanceToLast;
                    }

                    public void setDistanceToNext(String distanceToNext) {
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

                    public void setSpecialDescription(String specialDescription) {
                        this.specialDescription = specialDescription;
                    }

                    public void setStateType(String stateType) {
                        this.stateType = stateType;
                    }

                    public void setStayTime(String stayTime) {
                        this.stayTime = stayTime;
                    }
                }

                /**
                 * Cost of a single leg. money is a double that reads 0.0 when unset, while
                 * distance and time are strings kept as given.
                 */
                public static class WayCostBean {
                    private String distance;
                    private double money;
                    private String time;

                    /**
                     * distance is a string while money is a double, so summing distances over
                     * several legs needs parsing first.
                     */
                    public String getDistance() {
                        return distance;
                    }

                    /**
                     * Returns the raw double with no rounding, so formatting for display is left
                     * to the caller.
                     */
                    public double getMoney() {
                        return money;
                    }

                    /**
                     * Kept as set, with no unit conversion.
                     */
                    public String getTime() {
                        return time;
                    }

                    public void setDistance(String distance) {
                        this.distance = distance;
                    }

                    /**
                     * Stores any double, including negative or NaN; nothing here checks the range.
                     */
                    public void setMoney(double money) {
                        this.money = money;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }
                }
            }
        }
    }
}
