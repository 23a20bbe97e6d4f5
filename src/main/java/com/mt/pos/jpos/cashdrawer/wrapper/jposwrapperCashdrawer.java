package com.mt.pos.jpos.cashdrawer.wrapper;

/*
Cashdrawer wrapper file for uPos.
 */

public class jposwrapperCashdrawer {
}
