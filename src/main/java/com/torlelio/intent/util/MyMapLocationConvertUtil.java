/*
 * Builds a CALL_RECORD map-location intent from a call record by copying up to three points
 * (customer, Step1 and Step6) into numbered slots 1 to 3. Each point carries its address, its
 * coordinates and a fixed Chinese caption.
 */
package com.torlelio.intent.util;

import com.torlelio.common.AddressTypeEnum;
import com.torlelio.common.parsent.MapLocationTypeEnum;
import com.torlelio.intent.model.MapLocationIntent;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.view.call.model.CallRecordResult;
import com.torlelio.view.call.model.CustomerBean;
import com.torlelio.view.call.model.Step1Bean;
import com.torlelio.view.call.model.Step6Bean;

public class MyMapLocationConvertUtil {

    public static MapLocationIntent getByCallRecord(CallRecordResult entity, AddressTypeEnum addressTypeEnum) {
        MapLocationIntent mapLocationIntent = new MapLocationIntent();
        mapLocationIntent.setMapLocationTypeEnum(MapLocationTypeEnum.CALL_RECORD);
        mapLocationIntent.setAddressTypeEnum(addressTypeEnum);
        // A null record returns an intent with only its two types set. A null part leaves its own
        // slot empty, so each slot is fixed by its source: for example, a record lacking Step1
        // fills slots 1 and 3 only.
        if (MyNullUtil.isNotNull(entity)) {
            CustomerBean customer = entity.getCustomer();
            if (MyNullUtil.isNotNull(customer)) {
                mapLocationIntent.setAddress1(customer.getAddress());
                mapLocationIntent.setLatitude1(customer.getLatitude());
                mapLocationIntent.setLongitude1(customer.getLongitude());
                // The captions read customer address, sign-in address and sign-out address for
                // slots 1, 2 and 3.
                mapLocationIntent.setLabel1("客户地址");
            }
            Step1Bean step1 = entity.getStep1();
            if (MyNullUtil.isNotNull(step1)) {
                mapLocationIntent.setAddress2(step1.getAddress());
                mapLocationIntent.setLatitude2(step1.getLatitude());
                mapLocationIntent.setLongitude2(step1.getLongitude());
                mapLocationIntent.setLabel2("签到地址");
            }
            Step6Bean step6 = entity.getStep6();
            if (MyNullUtil.isNotNull(step6)) {
                mapLocationIntent.setAddress3(step6.getAddress());
                mapLocationIntent.setLatitude3(step6.getLatitude());
                mapLocationIntent.setLongitude3(step6.getLongitude());
                mapLocationIntent.setLabel3("签退地址");
            }
        }
        return mapLocationIntent;
    }
}
