/*
 * Injector for YrouterProcessor. inject stores a new plugin initializer in the target's
 * @PluginInitalizer field and looks up ARouter's SerializationService.
 */
package com.yy.dreamer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$PluginInitalizer$$dreamer;
import com.baidu.yy.mobile.pandora.base.LogInjectManager;

public class YrouterProcessor$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    LogInjectManager.info("Inject_YrouterProcessor$$ARouter$$Autowired", "inject", target);
    // The cast throws ClassCastException if the target is anything other than a YrouterProcessor.
    com.yy.dreamer.YrouterProcessor substitute = (com.yy.dreamer.YrouterProcessor)target;
    substitute.initalizer = new ARouter$$PluginInitalizer$$dreamer();
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
  }
}
