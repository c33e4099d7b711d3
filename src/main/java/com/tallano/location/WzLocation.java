/*
 * Extends Android's Location with the SDK's own result: confidence, a structured address, tags,
 * nearby places, and place and scene data, all under provider "WZ". Two constructors fill it from
 * a Track, one deserialized from a Bundle byte array and one passed in directly. Both copy the
 * position through Location's setters and keep the model objects as held references. The getters
 * expose address parts with an empty-string fallback and build a fresh WzPlace from a held
 * PlaceInfo on every call. Parceling and cloning go only through Location, so the fields declared
 * here take part in neither.
 */
package com.tallano.location;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tallano.location.toolkit.device.SerializableUtils;
import com.tallano.location.toolkit.model.PlaceInfo;
import com.tallano.location.toolkit.model.TagInfo;
import com.tallano.location.toolkit.model.Track;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位点位信息
 */
public final class WzLocation extends Location implements Serializable, Cloneable {
    //定位置信度
    private float confidence = 0;

    //详细地址成分 (row data)
    private com.tallano.location.toolkit.model.Address address = new com.tallano.location.toolkit.model.Address();

    //标签
    private List<WzTag> tags;

    //附近兴趣点
    private List<WzPlace> nearbyPlaces;

    //商圈
    private List<WzPlace> businessAreas;

    /**
     * Starts as an empty string. The Bundle constructor may set it to null from track.id, and
     * getId turns that back into an empty string.
     */
    private String id = "";

    /**
     * mainScene, subScene and place stay as raw PlaceInfo and are converted to WzPlace only when a
     * getter asks.
     */
    private PlaceInfo mainScene;

    private PlaceInfo subScene;

    private PlaceInfo place;

    /**
     * Copied from Track.source by both Track-based constructors; otherwise only the
     * package-private setSource changes it.
     */
    private String source;

    public WzLocation() {
        super("WZ");
    }

    /**
     * Copies only Location's own fields. The fields declared here keep their initial values, such
     * as an empty Address and an id of "".
     */
    public WzLocation(Location location) {
        super(location);
    }

    /**
     * If the bytes decode to no Track, every field keeps its default. If the Track has no
     * location, only the id is taken.
     */
    public WzLocation(Bundle bundle) {
        super("WZ");
        Track track = SerializableUtils.getFromSerializableBytes(bundle.getByteArray("BUNDLE_TRACK_BYTE_ARRAY"), Track.class);
        if (track == null) {
            return;
        }
        this.id = track.id;
        if (track.location == null) {
            return;
        }

        // Position fields are copied only when a point exists. The time falls back to the location
        // timestamp when the position timestamp is 0; for example, position 0 and location 5000
        // give a time of 5000.
        if (track.location.position != null && track.location.position.point != null) {
            this.setLatitude(track.location.position.point.latitude);
            this.setLongitude(track.location.position.point.longitude);
            this.setAltitude(track.location.position.point.altitude);
            this.setBearing((float) track.location.position.heading);
            this.setSpeed((float) track.location.position.velocity);
            this.setTime(track.location.position.timestamp == 0 ? track.location.timestamp : track.location.position.timestamp);
            this.setAccuracy((float) track.location.position.accuracy);
            this.confidence = (float) track.location.position.confidence;
        }
        if (track.location.address != null) {
            this.address = track.location.address;
        }
        if (track.location.main != null) {
            this.mainScene = track.location.main;
        }
        if (track.location.sub != null) {
            this.subScene = track.location.sub;
        }
        if (track.location.place != null) {
            this.place = track.location.place;
        }
        // tags is created only for a non-empty list, so getTags returns null rather than an empty
        // list when there are none.
        if (track.tags != null && track.tags.size() > 0) {
            this.tags = new ArrayList<>();
            for (TagInfo tag : track.tags) {
                this.tags.add(new WzTag(tag.id, tag.name));
            }
        }
        if (track.location.nearbyPlaces != null && track.location.nearbyPlaces.size() > 0) {
            this.nearbyPlaces = new ArrayList<>();
            for (com.tallano.location.toolkit.model.NearbyPlace nearbyPlace : track.location.nearbyPlaces) {
                // Nearby places always get an id of "". Category id and name come from the first
                // category only, or 0 and "" when there are no categories.
                this.nearbyPlaces.add(new WzPlace(
                        "", //String id, 不支持
                        nearbyPlace.name, //String name,
                        nearbyPlace.categories != null && nearbyPlace.categories.size() > 0 ? nearbyPlace.categories.get(0).id : 0, //long categoryId,
                        nearbyPlace.categories != null && nearbyPlace.categories.size() > 0 ? nearbyPlace.categories.get(0).name : "", //String categoryName,
                        nearbyPlace.type
                ));
            }
        }
        this.source = track.source;
    }

    public WzLocation(String id) {
        super("WZ");
        this.id = id;
    }

    /**
     * Maps like the Bundle constructor but copies less. A zero confidence or accuracy is skipped,
     * and bearing, speed, subScene, place and tags are not copied. An empty track id keeps the
     * default "". Any Throwable is swallowed, so a failure partway through keeps whatever was set
     * before it.
     */
    public WzLocation(Track track) {
        super("WZ");
        if (track == null) {
            return;
        }

        try {
            if (track.location == null) {
                return;
            }

            if (track.location.address != null) {
                this.address = track.location.address;
            }
            if (track.location.main != null) {
                this.mainScene = track.location.main;
            }
            if (track.location.position != null) {
                if (track.location.position.confidence != 0) {
                    this.confidence = (float) track.location.position.confidence;
                }
                if (track.location.position.accuracy != 0) {
                    this.setAccuracy((float) track.location.position.accuracy);
                }
                if (track.location.position.point != null) {
                    this.setLongitude(track.location.position.point.longitude);
                    this.setLatitude(track.location.position.point.latitude);
                    this.setAltitude(track.location.position.point.altitude);
                }
                // The time is set even when the point is missing, using the same zero-timestamp
                // fallback as the Bundle constructor.
                this.setTime(track.location.position.timestamp == 0 ? track.location.timestamp : track.location.position.timestamp);
            }
            if (!TextUtils.isEmpty(track.id)) {
                this.id = track.id;
            }
            if (track.location.nearbyPlaces != null && track.location.nearbyPlaces.size() > 0) {//附近兴趣点
                this.nearbyPlaces = new ArrayList<>();
                for (int i = 0; i < track.location.nearbyPlaces.size(); i++) {
                    com.tallano.location.toolkit.model.NearbyPlace place = track.location.nearbyPlaces.get(i);
                    WzPlace wzPlace = new WzPlace(
                            "",
                            place.name,
                            place.categories != null && place.categories.size() > 0 ? place.categories.get(0).id : 0,
                            place.categories != null && place.categories.size() > 0 ? place.categories.get(0).name : "",
                            place.type
                    );
                    this.nearbyPlaces.add(wzPlace);
                }
            }
            this.source = track.source;
        } catch (Throwable ignore) {
        }
    }

    /**
     * These overrides only delegate to Location and add no behaviour.
     */
    @Override
    public double getLatitude() {
        return super.getLatitude();
    }

    @Override
    public double getLongitude() {
        return super.getLongitude();
    }

    @Override
    public double getAltitude() {
        return super.getAltitude();
    }

    public float getConfidence() {
        return confidence;
    }

    @Override
    public float getAccuracy() {
        return super.getAccuracy();
    }

    @Override
    public float getBearing() {
        return super.getBearing();
    }

    @Override
    public float getSpeed() {
        return super.getSpeed();
    }

    @Override
    public String getProvider() {
        return super.getProvider();
    }

    /**
     * 获取地址名称
     */
    public String getAddress() {
        // Each address getter returns "" only when address is null. Otherwise it returns the
        // stored field, which may itself be null.
        return address != null ? address.name : "";
    }

    public String getAddressDescription() {
        return address != null ? address.description : "";
    }

    /**
     * 获取国家名称
     */
    public String getCountry() {
        return address != null ? address.country : "";
    }

    public String getCountryCode() {
        return address != null ? address.countryCode : "";
    }

    public String getProvinceCode() {
        return address != null ? address.provinceCode : "";
    }

    /**
     * 获取省份名称
     */
    public String getProvince() {
        return address != null ? address.province : "";
    }


    /**
     * 获取城市名称
     */
    public String getCity() {
        return address != null ? address.city : "";
    }

    public String getCityCode() {
        return address != null ? address.cityCode : "";
    }

    /**
     * 获取区县名称
     */
    public String getDistrict() {
        return address != null ? address.district : "";
    }

    public String getDistrictCode() {
        return address != null ? address.districtCode : "";
    }

    /**
     * 获取乡镇名称
     */
    public String getTownship() {
        return address != null ? address.township : "";
    }

    /**
     * 获取街道名称
     */
    public String getStreet() {
        return address != null ? address.street : "";
    }

    /**
     * 获取街道门牌号
     */
    public String getHouseNumber() {
        return address != null ? address.houseNumber : "";
    }

    /**
     * 获取关联商圈
     */
    public WzPlace getBoundingArea() {
        // A missing boundingArea returns null. A null address, or any other failure while building
        // the WzPlace, is caught and also returns null.
        try {
            if (address.boundingArea == null) {
                return null;
            }
            return new WzPlace(
                    address.boundingArea.id, //String id,
                    address.boundingArea.name, //String name,
                    address.boundingArea.category != null ? address.boundingArea.category.id : 0, //long categoryId,
                    address.boundingArea.category != null ? address.boundingArea.category.name : "", //String categoryName,
                    address.boundingArea.type
            );
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 获取室号
     */
    public String getRoom() {
        return address != null ? address.room : "";
    }

    /**
     * 获取楼层
     */
    public String getFloor() {
        return address != null ? address.floor : "";
    }

    /**
     * 建筑ID
     */
    public String getBuildingId() {
        // The building getters also check building, so a missing building yields "" rather than an
        // exception.
        return address != null && address.building != null ? address.building.id : "";
    }

    /**
     * 建筑名称
     */
    public String getBuildingName() {
        return address != null && address.building != null ? address.building.name : "";
    }

    /**
     * 商圈列表
     */
    public List<WzPlace> getBusinessAreas() {
        // These lists are returned as the held references, so a caller that changes them changes
        // this location's data.
        return businessAreas;
    }

    /**
     * 标签列表
     */
    public List<WzTag> getTags() {
        return tags;
    }

    /**
     * 附近兴趣点
     */
    public List<WzPlace> getNearbyPlaces() {
        return nearbyPlaces;
    }

    /**
     * 获取 ID
     */
    public String getId() {
        // TextUtils.isEmpty treats null and "" alike, so callers always receive a non-null id.
        if (TextUtils.isEmpty(id)) {
            return "";
        } else {
            return id;
        }
    }

    /**
     * 解析邮政编码
     */
    public String getPostCode() {
        return address != null ? address.postCode : "";
    }


    /**
     * @deprecated 场景
     */
    @Deprecated
    public WzPlace getScenario() {
        // Builds the same WzPlace from subScene as getSubScene does.
        try {
            return subScene != null ? new WzPlace(
                    subScene.id, //String id,
                    subScene.name, //String name,
                    subScene.category == null ? 0 : subScene.category.id, //long categoryId,
                    subScene.category == null ? "" : subScene.category.name, //String categoryName,
                    subScene.type
            ) : null;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 主POI
     */
    public WzPlace getPlace() {
        try {
            // A new WzPlace is built on each call; a missing category gives an id of 0 and a name
            // of "".
            return place != null ? new WzPlace(
                    place.id, //String id,
                    place.name, //String name,
                    place.category == null ? 0 : place.category.id, //long categoryId,
                    place.category == null ? "" : place.category.name, //String categoryName,
                    place.type
            ) : null;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 子场景
     */
    public WzPlace getSubScene() {
        try {
            return subScene != null ? new WzPlace(
                    subScene.id, //String id,
                    subScene.name, //String name,
                    subScene.category == null ? 0 : subScene.category.id, //long categoryId,
                    subScene.category == null ? "" : subScene.category.name, //String categoryName,
                    subScene.type
            ) : null;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 主场景
     */
    public WzPlace getMainScene() {
        try {
            return mainScene != null ? new WzPlace(
                    mainScene.id, //String id,
                    mainScene.name, //String name,
                    mainScene.category == null ? 0 : mainScene.category.id, //long categoryId,
                    mainScene.category == null ? "" : mainScene.category.name, //String categoryName,
                    mainScene.type
            ) : null;
        } catch (Throwable ignore) {
            return null;
        }
    }

    public String getSource() {
        return source;
    }

    /**
     * Package-private, so only code in this package can change the source after construction.
     */
    void setSource(String source) {
        this.source = source;
    }

    /**
     * Parcelable
     */
    public static final Parcelable.Creator<WzLocation> CREATOR = new WzLocationCreator();

    /**
     * Only Location's fields go into the parcel; confidence, address, id, source and the lists
     * declared here are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * The copy from super.clone is passed through the Location copy constructor. The returned
     * object therefore carries Location's fields and default values for the fields declared here.
     * If clone throws, null is passed to that constructor.
     */
    @Override
    public WzLocation clone() {
        Location cloneLocation = null;
        try {
            Object ret = super.clone();
            cloneLocation = (Location) ret;
        } catch (Throwable ignore) {

        }

        return new WzLocation(cloneLocation);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares under the Parcelable contract that the parcel holds no file
        // descriptors.
        return 0;
    }
}
