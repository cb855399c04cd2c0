// 服务详情：从服务列表（/api/CarServe/list）中取出地址里 serviceId 那条记录显示
var STATUS = {"0": "已提交申请", "1": "已受理", "2": "已办理", "3": "已拒绝", "4": "已取消"};
var DONE = {"2": "已邮寄", "3": "已完成", "4": "已邮寄"};
var serviceId = (/[?&]serviceId=([^&]*)/.exec(location.search) || [])[1];

function load(lastId) {
    scApp.requestUrl(JSON.stringify({url: "/api/CarServe/list", data: {lastId: lastId}, success: "onList", error: "onError"}));
}

function onList(text) {
    var list = JSON.parse(text).data || [];
    for (var i = 0; i < list.length; i++) {
        if (String(list[i].CarServeId) === serviceId) {
            show(list[i]);
            return;
        }
    }
    if (list.length > 0) {
        load(list[list.length - 1].CarServeId);
    } else {
        document.getElementById("msg").textContent = "暂无记录";
    }
}

function show(item) {
    var status = String(item.status);
    document.getElementById("orderSn").textContent = item.orderSn;
    document.getElementById("time").textContent = item.time;
    document.getElementById("status").textContent = (status === "2" && DONE[item.type]) || STATUS[status] || status;
}

function onError(text) {
    document.getElementById("msg").textContent = JSON.parse(text).error;
}

load("0");
