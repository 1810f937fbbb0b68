/*
 * Runnable that closes the owning platform's welcome popup when the handler runs it.
 */
package net.velvevo.gameplatform.bridge;

class CloseWelcomeTask implements Runnable {
   final GWPlatformSelf owner;

   CloseWelcomeTask(GWPlatformSelf self) {
     owner = self;
   }

   @Override
   public void run() {
   	owner.closeWelcomeWin();
   }
}
