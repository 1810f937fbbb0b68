/*
 * Keeps one TCP connection to the game server, worked by two threads that share its state.
 * sendMessage queues messages, RequestReceiver drains the queue every 200 ms, and write frames
 * each one as a 4-byte length plus its encoded bytes. ResponesReceiver reads each length-prefixed
 * frame, and dealMessage turns the frame's leading command id into a Message through
 * MessageFactory, decodes it and hands it to ActionDispatcher. Both threads loop only while status
 * is CONNECT.
 */
package com.alnetix.frame.net;

import com.alnetix.frame.action.ActionDispatcher;
import com.alnetix.frame.message.Message;
import com.alnetix.frame.message.MessageFactory;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.view.AppView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

public class SocketConnection implements IConnection
{
	// 这些协议可重复发送，不做去重检查
	private static final int[] lastCommonList = { 3001, 3002, 3003, 4003, 4005, 4007, 4008, 5002 };
	private String host;
	private int port;
	private int timeout;
	private Socket socket;
	private Vector<Message> requestList;
	private DataInputStream dis;
	private DataOutputStream dos;
	private volatile Status status;
	private ResponesReceiver receiver;
	private RequestReceiver sendReceiver;// 多线程 发送协议
	/**
	 * Written by the sending thread in write and reset to -1 by the receiving thread; volatile so
	 * each thread sees the other's update.
	 */
	private volatile int lastCommonId;// 上一次发送的普通id，查看是否发的一样的协议

	public SocketConnection( String host, int port, int timeout ) {
		this.host = host;
		this.port = port;
		this.timeout = timeout;
	}

	// 连接服务器
	public void connect() throws Exception {
		try {
			LogInfo.println( "连接：" + this.host + ":" + this.port );
			this.socket = new Socket( this.host, this.port );
			if (this.socket == null || this.socket.isClosed() || !this.socket.isConnected()) {
				this.status = Status.DISCONNECT;
				LogInfo.println( "失败" );
				return;
			}
			this.socket.setTcpNoDelay( true );
			this.socket.setPerformancePreferences( 1, 2, 0 );
			this.socket.setTrafficClass( 28 );
			// A read blocking longer than timeout milliseconds throws; while waiting for a frame
			// the receiver keeps looping, otherwise it disconnects.
			this.socket.setSoTimeout( timeout );
			this.socket.setKeepAlive( true );
			this.dis = new DataInputStream( new BufferedInputStream( this.socket.getInputStream() ) );
			this.dos = new DataOutputStream( this.socket.getOutputStream() );
			// The streams and queue exist before status becomes CONNECT and before the threads
			// start, because both threads loop only while CONNECT and sendMessage rejects messages
			// otherwise.
			this.requestList = new Vector<Message>();
			this.status = Status.CONNECT;
			// 单独拿出来发送协议
			this.receiver = new ResponesReceiver();
			this.receiver.start();
			this.sendReceiver = new RequestReceiver();
			this.sendReceiver.start();
			LogInfo.println( "成功" );
		} catch (Exception ex) {
			ex.printStackTrace();
			LogInfo.println( "失败" );
			this.status = Status.DISCONNECT;
		}
	}

	// 连接状态
	public Status getStatus() {
		return this.status;
	}

	// 断开连接
	public void disconnect() throws Exception {
		try {
			LogInfo.println( "socket - disconnect" );
			// Status is set before the streams close, so both loops end and ResponesReceiver's
			// catch raises no network-error alert for the read the close breaks.
			this.status = Status.DISCONNECT;
			if (dos != null) {
				this.dos.close();
			}
			if (dis != null) {
				this.dis.close();
			}
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 请求服务器
	public void sendMessage( Message msg ) {
		if (getStatus() != Status.CONNECT || this.requestList == null || msg == null) {
			return;
		}
		// Only queues the message; RequestReceiver sends it later. A null message, or one passed
		// while not connected, is dropped without notice.
		this.requestList.addElement( msg );
	}

	/**
	 * 检查协议是否可发送，防止连续多次发送同一协议
	 */
	private boolean isCheckCommandId( int commandId ) {
		boolean isSend = true;
		// Ids in lastCommonList always pass. Any other id passes unless it equals lastCommonId:
		// 2001 sent twice before any frame arrives drops the second, but after a received frame
		// resets lastCommonId to -1 it passes.
		for (int i = lastCommonList.length - 1; i >= 0; i--) {
			if (commandId == lastCommonList[i]) {
				// 在这个指定的列表
				return isSend;
			}
		}
		if (lastCommonId == commandId) {
			// 与上一条一样
			isSend = false;
		}
		return isSend;
	}

	/**
	 * 发送信息
	 */
	public void write( Message msg ) throws Exception {
		// A message rejected by isCheckCommandId is skipped without any log, and an accepted one
		// becomes lastCommonId before it is sent.
		if (msg != null && isCheckCommandId( msg.getCommandId() )) {
			lastCommonId = msg.getCommandId();
			LogInfo.println( "发送：" + msg.getCommandId() );
			byte[] data = getMessageByteArray( msg );
			if (data != null) {
				// The length goes out as a 4-byte big-endian int ahead of the payload, matching
				// what ResponesReceiver reads.
				dos.writeInt( data.length );
				dos.write( data );
				dos.flush();
			} else {
				LogInfo.println( "数据为空" );
			}
		}
	}

	/**
	 * 编码
	 */
	private byte[] getMessageByteArray( Message msg ) {
		// Stays null when encode throws, which write reports by logging and sending nothing.
		byte[] result = null;
		ByteArrayOutputStream bytes = null;
		DataOutputStream out = null;
		try {
			bytes = new ByteArrayOutputStream();
			out = new DataOutputStream( bytes );
			msg.encode( out );
			result = bytes.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bytes != null) {
				try {
					bytes.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 按长度读取数据，缓冲随实际收到的数据增长
	 */
	private byte[] readPayload( DataInputStream in, int length ) throws IOException {
		// The buffer is capped at 8192 bytes so a large declared length is not allocated up front;
		// for length 20000 the chunks are 8192, 8192 and 3616. A stream that ends early throws
		// EOFException.
		byte[] buffer = new byte[Math.min( length, 8192 )];
		ByteArrayOutputStream out = new ByteArrayOutputStream( buffer.length );
		int remaining = length;
		while (remaining > 0) {
			int n = in.read( buffer, 0, Math.min( buffer.length, remaining ) );
			if (n < 0) {
				throw new EOFException();
			}
			out.write( buffer, 0, n );
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * 返回信息
	 */
	private void dealMessage( byte[] data ) {
		if (data == null) {
			return;
		}
		ByteArrayInputStream bytes = null;
		DataInputStream in = null;
		try {
			bytes = new ByteArrayInputStream( data );
			in = new DataInputStream( bytes );
			this.dealMessage( in );
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bytes != null) {
					bytes.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 返回信息
	 */
	private void dealMessage( DataInputStream in ) {
		try {
			// The first int of each frame payload is the command id, and the message's own decode
			// reads the rest.
			int commandId = in.readInt();
			LogInfo.println( "接收：" + commandId );
			Message response = MessageFactory.getInstance().create( commandId );
			if (response != null) {
				response.decode( in );
				ActionDispatcher.getInstance().dispatcher( response );
			} else {
				LogInfo.println( "msg为空：" + commandId );
			}
			// Any received frame clears the duplicate check, so the last sent command may be sent
			// again.
			lastCommonId = -1;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 控制 socket 线程循环
	 */
	class RequestReceiver extends Thread
	{
		@Override
		public void run() {
			Message request = null;
			while (status == Status.CONNECT) {
				try {
					// Messages are taken from the front, so they are written in the order
					// sendMessage queued them.
					while (requestList.size() > 0) {
						request = requestList.elementAt( 0 );
						requestList.removeElementAt( 0 );
						write( request );
					}
					Thread.sleep( 200L );
				} catch (Exception ex) {
					ex.printStackTrace();
					LogInfo.println( "发送协议异常：" + request.getCommandId() );
					status = Status.DISCONNECT;
					AppView.getInstance().setAlertNetError();
				}
			}
			LogInfo.println( "requestReceiver - out" );
		}
	}

	/**
	 * 返回 socket 消息类
	 */
	class ResponesReceiver extends Thread
	{
		byte[] receiveData = null;
		int dataLength = 0;

		@Override
		public void run() {
			while (status == Status.CONNECT) {
				try {
					// readInt runs only once bytes are waiting; otherwise one byte is peeked,
					// blocking up to timeout, so a closed stream is detected.
					int length = dis.available();
					// A frame is read only when bytes are already buffered, and a non-positive
					// length is skipped with no payload read.
					if (length > 0) {
						dataLength = dis.readInt();
						if (dataLength > 0) {
							receiveData = readPayload( dis, dataLength );
							dealMessage( receiveData );
							receiveData = null;
						}
					} else {
						// Reset returns the peeked byte to the buffer, so the next readInt still
						// sees the whole length prefix; a timeout only means no data yet.
						dis.mark( 1 );
						try {
							if (dis.read() < 0) {
								throw new EOFException();
							}
						} catch (SocketTimeoutException idle) {
							// 暂无数据
						}
						dis.reset();
						Thread.yield();
					}
					Thread.sleep( 200L );
				} catch (Exception ex) {
					ex.printStackTrace();
					// The alert is raised only when this thread detects the failure, not after
					// disconnect has already set DISCONNECT.
					if (status == Status.CONNECT) {
						status = Status.DISCONNECT;
						AppView.getInstance().setAlertNetError();
					}
				}
			}
			LogInfo.println( "responseReceiver - out" );
		}
	}
}
