/*
 * An empty model that satisfies LoginContract.Model and adds nothing of its own.
 */
package icl.com.xmmg.mvp.model;

import icl.com.xmmg.mvp.contract.LoginContract;

public class LoginModel implements LoginContract.Model {
}
