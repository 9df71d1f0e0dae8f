package com.valbevia.servercorex.modules;

public class WebPanelManager {

    public static void sendDataToWebPanel(String data) {
    }

    public static void receiveDataFromWebPanel(String data) {
    }
}
