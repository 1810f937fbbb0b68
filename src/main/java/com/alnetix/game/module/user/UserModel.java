/*
 * Holds the logged-in user's identity, the fetched server list and the chosen game server in one
 * lazily created instance. initUserData stores the credentials and persists them through DBTool
 * under the "user" store. It then fetches and sorts the server list, picks the current server, and
 * notifies SDKModel and ModelSet. loginServer later saves the chosen server id, opens the game
 * connection through AppContext and sends the role list request. The saved server id lets the next
 * server list fetch preselect the same server.
 */
package com.alnetix.game.module.user;

import com.alnetix.game.account.message.response.ServerRespMsg;
import com.alnetix.game.account.message.response.loop.ServerRespLoop;
import com.alnetix.game.account.sdk.service.Result;
import com.alnetix.game.account.sdk.service.Service;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.message.request.RoleListReq;
import com.alnetix.game.module.db.DBTool;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.module.set.ModelSet;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.Loading;

import java.util.List;
import java.util.Vector;

public class UserModel {
    private static UserModel instance = null;
    
    private UserModel(){}
    
    public static UserModel getInstance(){
        if (instance == null){
            instance = new UserModel();
        }
        return instance;
    }
    
    //本地保存的key值
    private final static String dbUrl="user";
    private final static String keyUserId="userId";
    private final static String keyUserName="userName";
    private final static String keyPwd="passWord";
    private final static String keyServer="server";
    //用户ID
    public int userID;
    //用户Name
    public String userName;
    //用户密码
    public String passWord;
    //相应用户sessionID
    public String sessionId;
    /**
     * Set only through initUserData; the three-argument overload always passes false.
     */
    public boolean isUserGuest;
    /*
     * 逻辑数据
     */
    //服务器列表
    public ServerRespLoop[] serverList;
    //当前服务器
    public ServerRespLoop currServer;
    /**
     * Id of the last server the user entered, read from storage by readServer and written by
     * saveServer, and used to preselect currServer.
     */
    private String serverLast;
    //返回的登陆code
    public String loginCode;
    //非长久数据清空
    public void resetLogicState(){
        serverList=null;
        currServer=null;
    }
    /**
     * Login counts as done once a non-empty server list was received; an empty or failed fetch
     * leaves serverList null.
     */
    public boolean isLoginState(){
        return serverList!=null;
    }
    /**
     * Unlike a plain assignment, this also passes the server id and name to SDKModel; null skips
     * that call.
     */
    public void resetCurrServer(ServerRespLoop server){
        currServer = server;
        if (currServer!=null){
            SDKModel.getInstance().setServerId(currServer.getId(), 
                    currServer.getName());
        }
    }
    /**
     * Keeps the current sessionId and loginCode fields and marks the user as not a guest.
     */
    public void initUserData(int userId,String userName,String pwd){
        initUserData(userId, userName, pwd, sessionId, loginCode,false);
    }
    public void initUserData(int userId,String userName,String pwd,String sessionId,String loginCode,boolean isUserGuest){
        try{
            this.userID = userId;
            this.userName = userName;
            this.sessionId = sessionId;
            this.loginCode = loginCode;
            this.isUserGuest=isUserGuest;
            // A null password keeps the previous one, which is then saved again below.
            if (pwd!=null){
                this.passWord = pwd;
            }
            LogInfo.println("---------------------------");
            LogInfo.println("userID = "+this.userID);
            LogInfo.println("userName = "+this.userName);
            // Secret values are logged only as "***" or null, never as their text.
            LogInfo.println("passWord = "+(this.passWord!=null?"***":null));
            LogInfo.println("sessionId = "+(this.sessionId!=null?"***":null));
            LogInfo.println("loginCode = "+(this.loginCode!=null?"***":null));
            LogInfo.println("---------------------------");
            //保存用户数据
            saveUserData();
            //去请求服务器列表了
            getServerList();
            //与ModelSet共享用户ID
            ModelSet.userId=userID;
            //渠道号与区服
            if (currServer!=null){
                SDKModel.getInstance().setServerId(currServer.getId(), currServer.getName());
            }
            SDKModel.getInstance().tjlogin(String.valueOf(userID), isUserGuest);
            //ModelSet本地共享数据的更新
            ModelSet.readSetDataAll();
        }catch(Exception err){
            // A failure here is only printed; the loading indicator is still closed below.
            err.printStackTrace();
        }
        Loading.getInstance().onEnd();
    }
    //请求服务器列表
    private void getServerList(){
        try{
            // Clearing first means a failed or empty fetch leaves no stale server selected.
            currServer = null;
            serverList = null;
            //先读取本地服务器
            readServer();
            Result res = Service.server(userID);
            ServerRespMsg srm = (ServerRespMsg)res.getMessage();
            List<ServerRespLoop> list = srm.getServers();
            // Entries are insertion-sorted by getSort ascending, and ties keep their received
            // order because insertServre only inserts before a strictly larger value. Example:
            // sorts 3, 1, 2 give [3], then [1,3], then [1,2,3].
            if (list.size()>0){
                Vector<ServerRespLoop> vc = new Vector<ServerRespLoop>();
                //第一个默认放进去
                vc.addElement(list.get(0));
                for (int i=1;i<list.size();i++){
                    ServerRespLoop temp = list.get(i);
                    insertServre(vc,temp);
                }
                serverList = new ServerRespLoop[vc.size()];
                for (int i=0;i<serverList.length;i++){
                    serverList[i] = vc.elementAt(i);
                    // The first server whose id equals the stored serverLast becomes current;
                    // without a match, the lowest-sort server at index 0 is used.
                    if (currServer==null && serverLast!=null && 
                            serverLast.equals(serverList[i].getId())){
                        currServer = serverList[i];
                    }
                }
                if (currServer==null){
                    currServer = serverList[0];
                }
            }
        }catch(Exception err){
            err.printStackTrace();
            // A network or parse failure leaves serverList null and shows the network error alert.
            AppView.getInstance().setAlertNetError();
        }
    }
    /**
     * Scans from the front and inserts before the first element with a larger sort value,
     * appending when none is larger, so vc stays ascending.
     */
    private void insertServre(Vector<ServerRespLoop> vc,ServerRespLoop temp){
        for (int i=0;i<vc.size();i++){
            if (temp.getSort()<vc.elementAt(i).getSort()){
                vc.insertElementAt(temp, i);
                return;
            }
        }
        vc.addElement(temp);
    }
    //可以进入当前服务器
    public boolean isCanIntoServer(){
    	return currServer!=null;
    }
    /*
     * 点击了某一个服务器，就是进入了
     * 请求登陆服务器
     */
    public void loginServer(){
    	// Nothing happens when no server is selected.
    	if (isCanIntoServer()){
	        //首先保存至本地
	        saveServer();
	        // The loading indicator stays open while the role list request is outstanding; it is
	        // closed here only when connecting fails or there is no request to send.
	        Loading.getInstance().onStart(false);
	    	//连接服务器服务器
	        if (connectionServerGame()){
		        //请求角色列表
		    	RoleListReq roleList = RoleModel.getInstance().getMessageRoleList();
		        if (roleList!=null){
		            AppContext.getInstance().sendMessage(roleList);
		            Loading.getInstance().onStart(false);
		        }else{
		        	Loading.getInstance().onEnd();
		        }
	        }else{
	        	Loading.getInstance().onEnd();
	            AppView.getInstance().setAlertNetError();
	        }
    	}
    }
    public void saveServer(){
    	// Requires currServer to be non-null.
    	serverLast = currServer.getId();
    	DBTool.getInstance().saveData(dbUrl, keyServer, serverLast);
    }
    //进入服务器游戏
    public boolean connectionServerGame(){
    	boolean isOK = false;
    	try{
    		// The URL is expected as "host:port", and a full-width colon is accepted, so
    		// "host：9000" gives host "host" and port 9000. A missing colon or a non-numeric port
    		// throws, is logged, and yields false.
    		String url = currServer.getUrl();
    		//全角冒号替换为半角
    		url = url.replaceAll("：", ":");
    		String[] server = url.split(":");
	        String ip = server[0];
	        int port = Integer.valueOf(server[1]);
	        isOK = AppContext.getInstance().connection(ip, port);
    	}catch(Exception err){
    		err.printStackTrace();
    		LogInfo.println("连接服务器解析异常:"+currServer.getUrl());
    	}
    	return isOK;
    }
    private void readServer(){
    	// Null when no server was saved, so nothing is preselected.
    	serverLast = DBTool.getInstance().readData(dbUrl, keyServer, null);
    }
    private void saveUserData(){
        DBTool.getInstance().saveData(dbUrl, keyUserId, this.userID);
        DBTool.getInstance().saveData(dbUrl, keyUserName, this.userName);
        DBTool.getInstance().saveData(dbUrl, keyPwd, this.passWord);
    }
    public void readUserData(){
        // Defaults when nothing is stored: userID -1, and an empty name and password.
        this.userID = DBTool.getInstance().readData(dbUrl, keyUserId, -1);
        this.userName = DBTool.getInstance().readData(dbUrl, keyUserName, "");
        this.passWord = DBTool.getInstance().readData(dbUrl, keyPwd, "");
    }
    //玩家是否是游客
    public boolean isGuest(){
    	// Reloads the fields from storage, overwriting any in-memory values set since the last
    	// save. A name that is null, empty or the text "null" counts as a guest.
    	readUserData();
    	return userName==null || userName.length()==0 || userName.equals("null");
    }
}
