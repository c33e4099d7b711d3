package com.talvatec.cnlife.lightoffice.beans;

/**
 * @ClassName Constants.java 轻办公流水账接口
 */
public interface Constants {
	
	//在线校验更新时间
	final String updateTimeURL = "http://api.office.example:8081/cnlife/web/updateTime";
	//查询个人任务列表
	final String URL_noTasks = "http://api.office.example:8081/cnlife/web/noTasks";
	//查询模块是否有关注
	final String URL_queryFocusno = "http://api.office.example:8081/cnlife/web/queryFocusno";
	//查询任务列表
	final String searchTaskURL = "http://api.office.example:8081/cnlife/web/searchTask";
	//查询个人任务列表（{我创建的、分配给我的、我转发的}）
	final String URL_noTasksChild = "http://api.office.example:8081/cnlife/web/noTasksChild";
	//查询团队模块是否有关注
	final String URL_queryFocus = "http://api.office.example:8081/cnlife/web/queryFocus";
	//根据ID查询指定人执行任务列表
	final String URL_queryLoad = "http://api.office.example:8081/cnlife/web/queryLoad";
	//更改参与人员关注
	final String modRemind = "http://api.office.example:8081/cnlife/web/modRemind";
	//查询成员列表
	final String URL_queryMemlist = "http://api.office.example:8081/cnlife/web/queryMemlist";
	//添加任务跟进
	final String URL_addTaskFeedback = "http://api.office.example:8081/cnlife/web/addTaskFeedback";
	//查询任务跟进
	final String URL_listTsakFeed = "http://api.office.example:8081/cnlife/web/listTsakFeed";
	//转移任务负责人
	final String modTask = "http://api.office.example:8081/cnlife/web/modTask";
	//复制任务
	final String URL_copyTask = "http://api.office.example:8081/cnlife/web/copyTask";
	//任务删除
	final String URL_modTaskState = "http://api.office.example:8081/cnlife/web/modTaskState";
	//修改任务状态
	final String modState = "http://api.office.example:8081/cnlife/web/modState";
	//添加参与任务成员
	final String addTaskPsn = "http://api.office.example:8081/cnlife/web/addTaskPsn";
	//我的团队（部门）
	final String URL_queryTeam = "http://api.office.example:8081/cnlife/web/queryTeam";
	//团队成员完成任务率、逾期任务数、完成任务数、未完成任务数
	final String URL_queryUnfinished = "http://api.office.example:8081/cnlife/web/queryUnfinished";
	//查询草稿箱列表
	final String URL_queryDraft = "http://api.office.example:8081/cnlife/web/queryDraft";
	//通过父任务ID查询主任务信息
	final String URL_detailTask = "http://api.office.example:8081/cnlife/web/detailTask";
	//我的团队操作权限
	final String queryMyMember = "http://api.office.example:8081/cnlife/web/queryMyMember";
	//消息推送（包括任务发布、任务到期提醒、我完成任务）
	final String URL_addSysTaskMsg = "http://api.office.example:8081/cnlife/web/addSysTaskMsg";
	//任务列表发布状态修改接口
	final String issueStateURL = "http://api.office.example:8081/cnlife/web/issueState";
	//删除草稿箱 列表
	final String URL_delTaskDraft = "http://api.office.example:8081/cnlife/web/delTaskDraft";
	//添加任务提交方法
	final String URL_addTasks = "http://api.office.example:8081/cnlife/web/addTasks";
	//添加转发任务提交（参数只有任务id和员工id）
	final String addTaskToURL = "http://api.office.example:8081/cnlife/web/addTaskTo";
	//修改转发任务接口
	final String modTaskToURL = "http://api.office.example:8081/cnlife/web/modTaskTo";

}
