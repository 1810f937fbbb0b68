/*
 * Moves a unit along a list of waypoints, each carrying a facing, by a fixed speed on each onLogic
 * tick. setMovePath turns a path string into nodes through addNodes, which merges consecutive
 * points that share a facing. moveFinish then makes the first node currNode. Each tick, unitMove
 * calls checkMove, which steps toward currNode and, on arrival, removes it and moves on to the
 * next node or stands still. Any change of state or direction calls updataAction for subclasses.
 */
package com.alnetix.game.module.game.unit;

import com.alnetix.game.module.game.astar.AStarInfo;
import com.alnetix.game.module.game.astar.NodeInfoMove;
import com.alnetix.game.module.game.model.ModelTool;

import java.util.Vector;

public abstract class UnitMove extends UnitFace {

    private int speed;//移动速度
    /**
     * Created lazily by getNodeList. moveFinish removes the reached node from it and targets the
     * new first element.
     */
    public Vector<NodeInfoMove> nodeList; //移动数据
    private NodeInfoMove currNode;// 当前移动点
    private int stepCount;
    private int disW, disH;
    private int movex, movey;

    public UnitMove(String strUrl, String strSpriteName, int x, int y, int psy) {
        super(strUrl, strSpriteName, x, y);
        // 基础数据
        this.speed = psy;
    }

    public Vector<NodeInfoMove> getNodeList() {
        // 路径数组
        if (nodeList == null) {
            nodeList = new Vector<NodeInfoMove>();
        }
        return nodeList;
    }

    /**
     * 行为状态或朝向改变时更新动画，由子类实现
     */
    public void updataAction(){
    }

    @Override
    public void setActionState(byte state) {
        if (currState != state) {
            currState = state;
            updataAction();
        }
    }

    @Override
    public void setDirection(byte direction) {
        // The check comes before super so that updataAction runs only on a real change.
        if (this.direction != direction ) {
            super.setDirection(direction);
            updataAction();
        }
    }

    /**
     * 移动(逐帧)
     */
    public void setMoveFly(int xx, int yy) {
        // Clears any path and targets a single node that is not added to nodeList, facing it from
        // the current position.
        moveStop();
        setCurrNode(new NodeInfoMove(xx, yy,
                ModelTool.getFace8(this.getX(), this.getY(), xx, yy)));
    }

    /**
     * 设置移动速度
     */
    public void setSpeed(int sp) {
        this.speed = sp;
    }

    /**
     * 移动
     *
     * @param buf
     * @param dest_x
     * @param dest_y
     */
    public void setMove(byte[][] buf, int dest_x, int dest_y) {
        // A null result from searchPath passes through, and setMovePath then does nothing.
        String path = AStarInfo.getInstance().searchPath(buf, this.getX(),
                this.getY(), dest_x, dest_y, null, -1);
        setMovePath(path);
    }

    public void setMovePath(String path) {
        setMovePath(path, 10);
    }

    /**
     * 移动
     */
    public void setMovePath(String path, int maxStep) {
        if (path != null) {

            moveStop();//移动暂停

            // 分割数据
            String[] paths = path.split(AStarInfo.splitString[0]);
            String[] pathss;
            int count = Math.min(paths.length, maxStep);
            for (int i = 0; i < count; i++) {
                pathss = paths[i].split(AStarInfo.splitString[1]);
                // For a single-entry path the given face is ignored and recomputed from the unit's
                // position toward that point.
                addNodes(Integer.valueOf(pathss[0]), Integer.valueOf(pathss[1]),
                        Byte.valueOf(pathss[2]),paths.length==1);
            }
            this.setActionState(ACTION_STATE_MOVE);
            // moveStop left currNode null, so moveFinish removes nothing; it targets the first
            // node, or returns to standing if no nodes were added.
            this.moveFinish();
        }

    }

    public void addNodes(int nx, int ny, byte face, boolean isChackFace) {
        // A point whose face matches the last node's face moves that node instead of adding one.
        // So (1,0) then (2,0), both with the same face, leave a single node at (2,0).
        if (this.getNodeList().size() > 0) {
            NodeInfoMove _end = this.getNodeList().lastElement();
            if(isChackFace){
                face = ModelTool.getFace8(_end.x, _end.y, nx, ny);
            }
            if (face == _end.getFace()) {
                _end.setX(nx);
                _end.setY(ny);
                return;
            }
        } else {
            if(isChackFace){
                face =  ModelTool.getFace8(this.getX(), this.getY(), nx, ny);
            }
        }
        this.getNodeList().addElement(
                new NodeInfoMove(nx, ny, face));
    }

    public void moveFinish() {
        if (this.currNode != null) {
            // removeElement has no effect when currNode came from setMoveFly, since that node was
            // never added to the list.
            this.getNodeList().removeElement(currNode);
        }
        currNode = null;
        if (0 < this.getNodeList().size()) {
            setCurrNode(this.getNodeList().elementAt(0));
        } else {
            this.setActionState(ACTION_STATE_STAND);
        }
    }

    public void setCurrNode(NodeInfoMove nim) {
        currNode = nim;
        setDirection(this.currNode.getFace());
        this.setActionState(ACTION_STATE_MOVE);
    }

    public void moveStop() {
        this.getNodeList().removeAllElements();
        currNode = null;
        this.setActionState(ACTION_STATE_STAND);
    }

    /**
     * Hook called after each partial step; it does nothing here.
     */
    public void moveRun() {
    }

    public int getSpeed() {
        return speed;
    }


    @Override
    public void onLogic() {
        super.onLogic();
        // 移动
        unitMove(getSpeed());
    }

    public void unitMove(int speed) {
        // 判断到达点
        if (this.checkActionState(ACTION_STATE_MOVE)) {
            if (currNode != null) {
                checkMove(speed, currNode.x, currNode.y);
            } else {
                this.setActionState(ACTION_STATE_STAND);
            }
        }
    }

    /**
     * Each axis snaps to the target when it is closer than speed. The step count is the larger
     * remaining distance divided by speed, and each axis moves its distance over that count.
     * Example with speed 4 and remaining (10, 3): y snaps, the count is 2 and x moves 5. Next
     * tick, with 5 left, the count is 1 and x moves 5 onto the target. The tick after, the count
     * is 0 and moveFinish runs.
     */
    private boolean checkMove(int speed, int endx, int endy) {
        boolean fin = false;
        disW = endx - this.getX();
        if (Math.abs(disW) < speed) {
            this.setX(endx);
            disW = 0;
        }
        disH = endy - this.getY();
        if (Math.abs(disH) < speed) {
            this.setY(endy);
            disH = 0;
        }

        // 步伐
        stepCount = Math.max(Math.abs(disW), Math.abs(disH)) / speed;
        if (0 == stepCount) {
            moveFinish();
            fin = true;
        } else {
            movex = disW / stepCount;
            movey = disH / stepCount;
            if (movex == 0 && movey == 0) {
            } else {
                this.setX(this.getX() + movex);
                this.setY(this.getY() + movey);
                moveRun();
            }
        }
        return fin;
    }



}
