/*
 * Runs the handler class configured for each decoded server message. On the first getInstance call
 * the constructor parses /assets/action.xml into actionMap. dispatcher then looks up the message's
 * command id, makes a new Action and calls execute. SocketConnection calls dispatcher from its
 * receiving thread once a response is decoded.
 */
package com.alnetix.frame.action;

import com.alnetix.frame.message.Message;
import com.alnetix.game.debug.LogInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 用户服务器请求响应 的分派器
 */
public class ActionDispatcher {
    private static ActionDispatcher dispatcher;
    /**
     * Keys are the XML id strings, so dispatcher converts the int command id with String.valueOf,
     * for example 3001 to "3001".
     */
    private Map<String, Class<?>> actionMap = new HashMap<String, Class<?>>();

    /**
     * 构造函数
     */
    private ActionDispatcher() {
        init();
    }

    /**
     * 对象获取
     */
    public static ActionDispatcher getInstance() {
        if (dispatcher == null) {
            dispatcher = new ActionDispatcher();
        }
        return dispatcher;
    }

    /**
     * 队列分派初始化
     */
    private void init() {
        InputStream input = null;
        try {
            // Final so the anonymous handler can use it to load each listed class.
            final ClassLoader loader = this.getClass().getClassLoader();
            input = this.getClass().getResourceAsStream("/assets/action.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            DefaultHandler handler = new DefaultHandler() {
                public void startElement(String uri, String localName,
                                         String qName, Attributes attributes) throws SAXException {
                    // Only bean elements add entries. A bean whose class fails to load is logged
                    // and skipped while parsing continues, and a repeated id keeps the last class
                    // read.
                    if (!qName.equals("action")) {
                        if (qName.equals("bean")) {
                            try {
                                String id = attributes.getValue("id");
                                String clazzName = attributes.getValue("class");
                                Class<?> clazz = loader.loadClass(clazzName);
                                actionMap.put(id, clazz);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            saxParser.parse(input, handler);
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 消息分派
     */
    public void dispatcher(Message respMsg) {
        try {
            // An unmapped id gives a null class, so newInstance throws; the catch logs the command
            // id and the message is dropped.
            Class<?> clazz = actionMap.get(String.valueOf(respMsg.getCommandId()));
            Action action = (Action) clazz.newInstance();
            action.execute(respMsg);
        } catch (Exception e) {
            e.printStackTrace();
            LogInfo.println("dispatcher - error: " + respMsg.getCommandId());
        }
    }
}
