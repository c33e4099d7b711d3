/*
 * Identifies hierarchical ware-group node ids and converts them back to node ids by a fixed offset
 * of 100000.
 */
package com.torlelio.utils;

import com.torlelio.common.ChooseWareRequestEnum;

/**
 * 节点工具类
 */
public class MyNodeIdUtil {


    /**
     * 是否为层级分类
     */
    public static boolean isWareGroup(int nodeId){
        if(nodeId<0){
            //排除特殊分类
            return !MyNullUtil.isNotNull(ChooseWareRequestEnum.getByNodeId(nodeId));
        }
        return false;
    }

    /**
     * 层级分类id转原nodeId
     */
    public static int getNodeIdByWareGroup(int nodeId){
        // Positive ids move down and all others move up, so 5 gives -99995 and -99995 gives 5
        // again.
        if(nodeId>0){
            return nodeId-100000;
        }
        return nodeId+100000;
    }
}
