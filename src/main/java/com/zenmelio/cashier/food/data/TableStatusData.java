/*
 * One row of the table status summary: a status code, how many tables currently have that status
 * and the text shown for it. The class does not tie statusText to status; each keeps whatever
 * value was set.
 */
package com.zenmelio.cashier.food.data;

/**
 * 桌台状态统计：状态（10空位 20已预定 30入座中 40待上菜 50就餐中）、数量、状态文本
 */
public class TableStatusData {
    private int status;
    private int count;
    private String statusText;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
