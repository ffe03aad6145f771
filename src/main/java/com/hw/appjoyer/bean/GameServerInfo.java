/*
 * Holds a game id with its server and area as plain strings set through the constructor or
 * setters.
 */
package com.hw.appjoyer.bean;

public class GameServerInfo {
    private String GameId;
    private String Server;
    private String Area;
    /**
     * No defaults apply; fields hold exactly what is passed, null included.
     */
    public GameServerInfo(String GameId,String Server,String Area){
        this.GameId=GameId;
        this.Server=Server;
        this.Area=Area;
    }

    public String getGameId() {
        return GameId;
    }

    public void setGameId(String gameId) {
        GameId = gameId;
    }

    public String getServer() {
        return Server;
    }

    public void setServer(String server) {
        Server = server;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }
}
