// Stand-in for the tree list adapter's TreeHelper: builds Nodes from beans whose fields carry
// @TreeNodeId, @TreeNodePid and @TreeNodeLabel, links parents and children, lists them depth first
// (expanding the first levels) and filters the rows that show.
package com.zhy.tree.bean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TreeHelper {

    /**
     * The arrows are Android's built-in drawables in this stub, whereas the tree adapter library
     * draws its own tree_ex and tree_ec images.
     */
    private static final int ICON_EXPANDED = android.R.drawable.arrow_down_float;
    private static final int ICON_COLLAPSED = android.R.drawable.ic_media_play;

    /**
     * All nodes in display order (each parent followed by its subtree); nodes up to
     * defaultExpandLevel (0 = the roots) start expanded.
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        List<Node> result = new ArrayList<>();
        List<Node> nodes = convertData2Node(datas);
        for (Node root : getRootNodes(nodes)) {
            addNode(result, root, defaultExpandLevel, 1);
        }
        return result;
    }

    /**
     * The nodes that show: the roots and every node whose parent is expanded.
     */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        if (nodes == null) {
            return result;
        }
        for (Node node : nodes) {
            if (node.isRoot() || node.isParentExpand()) {
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    private static <T> List<Node> convertData2Node(List<T> datas) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        if (datas == null) {
            return nodes;
        }
        for (T t : datas) {
            Integer id = null;
            Integer pId = null;
            String label = null;
            // Fields declared on superclasses are searched too, and a non-numeric id is parsed
            // from its text, unlike the tree adapter library, which reads only the bean class's
            // own fields and takes ids with getInt.
            for (Class<?> c = t.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getAnnotation(TreeNodeId.class) != null && id == null) {
                        f.setAccessible(true);
                        id = toInt(f.get(t));
                    } else if (f.getAnnotation(TreeNodePid.class) != null && pId == null) {
                        f.setAccessible(true);
                        pId = toInt(f.get(t));
                    } else if (f.getAnnotation(TreeNodeLabel.class) != null && label == null) {
                        f.setAccessible(true);
                        Object value = f.get(t);
                        label = value == null ? null : String.valueOf(value);
                    }
                }
            }
            nodes.add(new Node(id == null ? 0 : id, pId == null ? 0 : pId, label));
        }
        for (int i = 0; i < nodes.size(); i++) {
            Node n = nodes.get(i);
            for (int j = i + 1; j < nodes.size(); j++) {
                Node m = nodes.get(j);
                if (m.getpId() == n.getId() && m.getParent() == null && m != n) {
                    n.getChildren().add(m);
                    m.setParent(n);
                } else if (n.getpId() == m.getId() && n.getParent() == null && m != n) {
                    m.getChildren().add(n);
                    n.setParent(m);
                }
            }
        }
        for (Node n : nodes) {
            setNodeIcon(n);
        }
        return nodes;
    }

    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return 0;
        }
        return Integer.parseInt(String.valueOf(value).trim());
    }

    private static List<Node> getRootNodes(List<Node> nodes) {
        List<Node> roots = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                roots.add(node);
            }
        }
        return roots;
    }

    private static void addNode(List<Node> result, Node node, int defaultExpandLevel, int currentLevel) {
        result.add(node);
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(result, child, defaultExpandLevel, currentLevel + 1);
        }
    }

    private static void setNodeIcon(Node node) {
        if (node.getChildren().isEmpty()) {
            node.setIcon(-1);
        } else {
            node.setIcon(node.isExpand() ? ICON_EXPANDED : ICON_COLLAPSED);
        }
    }
}
