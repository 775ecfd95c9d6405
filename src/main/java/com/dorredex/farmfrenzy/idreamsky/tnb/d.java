package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * Layout values. The packs are drawn for a reference screen of CS_NUM_208 x CS_NUM_72 (800x480
 * landscape); another size is centred on it through game.correctStageX/Y. Offsets named "x"/"y"
 * are from the origin of the box or object they belong to.
 */
public class d {

	public static int STAGE;
	public static int MY_DIAL_W, KOLVO_PROF, ONLINE, STEP_FOR_SCORES, OTSTUP_MAP_SCORE;
	public static int CS_NUM_11, CS_NUM_21, CS_NUM_22, CS_NUM_23, CS_NUM_24, CS_NUM_25, CS_NUM_26,
			CS_NUM_27, CS_NUM_28, CS_NUM_29, CS_NUM_30, CS_NUM_31, CS_NUM_32, CS_NUM_37, CS_NUM_38,
			CS_NUM_43, CS_NUM_45, CS_NUM_46, CS_NUM_49, CS_NUM_50, CS_NUM_51, CS_NUM_52, CS_NUM_53,
			CS_NUM_54, CS_NUM_55, CS_NUM_57, CS_NUM_63, CS_NUM_64, CS_NUM_66, CS_NUM_67, CS_NUM_68,
			CS_NUM_72, CS_NUM_73, CS_NUM_74, CS_NUM_75, CS_NUM_76, CS_NUM_77, CS_NUM_78, CS_NUM_79,
			CS_NUM_81, CS_NUM_82, CS_NUM_83, CS_NUM_84, CS_NUM_85, CS_NUM_86, CS_NUM_87, CS_NUM_88,
			CS_NUM_89, CS_NUM_90, CS_NUM_91, CS_NUM_92, CS_NUM_93, CS_NUM_94, CS_NUM_95, CS_NUM_96,
			CS_NUM_97, CS_NUM_98, CS_NUM_99, CS_NUM_100, CS_NUM_101, CS_NUM_102, CS_NUM_103,
			CS_NUM_104, CS_NUM_105, CS_NUM_106, CS_NUM_107, CS_NUM_108, CS_NUM_109, CS_NUM_110,
			CS_NUM_111, CS_NUM_112, CS_NUM_113, CS_NUM_114, CS_NUM_115, CS_NUM_116, CS_NUM_117,
			CS_NUM_118, CS_NUM_119, CS_NUM_120, CS_NUM_121, CS_NUM_122, CS_NUM_123, CS_NUM_124,
			CS_NUM_125, CS_NUM_126, CS_NUM_127, CS_NUM_128, CS_NUM_129, CS_NUM_130, CS_NUM_131,
			CS_NUM_132, CS_NUM_133, CS_NUM_134, CS_NUM_136, CS_NUM_137, CS_NUM_138, CS_NUM_147,
			CS_NUM_148, CS_NUM_149, CS_NUM_150, CS_NUM_151, CS_NUM_152, CS_NUM_153, CS_NUM_154,
			CS_NUM_155, CS_NUM_156, CS_NUM_157, CS_NUM_158, CS_NUM_159, CS_NUM_160, CS_NUM_161,
			CS_NUM_162, CS_NUM_163, CS_NUM_164, CS_NUM_165, CS_NUM_166, CS_NUM_167, CS_NUM_168,
			CS_NUM_169, CS_NUM_170, CS_NUM_171, CS_NUM_172, CS_NUM_173, CS_NUM_174, CS_NUM_175,
			CS_NUM_176, CS_NUM_177, CS_NUM_178, CS_NUM_179, CS_NUM_180, CS_NUM_181, CS_NUM_182,
			CS_NUM_183, CS_NUM_184, CS_NUM_185, CS_NUM_186, CS_NUM_187, CS_NUM_188, CS_NUM_189,
			CS_NUM_190, CS_NUM_191, CS_NUM_192, CS_NUM_193, CS_NUM_194, CS_NUM_195, CS_NUM_196,
			CS_NUM_197, CS_NUM_198, CS_NUM_199, CS_NUM_200, CS_NUM_201, CS_NUM_202, CS_NUM_203,
			CS_NUM_204, CS_NUM_205, CS_NUM_207, CS_NUM_208, CS_NUM_211, CS_NUM_212, CS_NUM_213,
			CS_NUM_225, CS_NUM_226, CS_NUM_228, CS_NUM_229, CS_NUM_230, CS_NUM_231, CS_NUM_232,
			CS_NUM_233, CS_NUM_234, CS_NUM_235, CS_NUM_236, CS_NUM_240, CS_NUM_241, CS_NUM_242,
			CS_NUM_243, CS_NUM_244, CS_NUM_245, CS_NUM_246, CS_NUM_247, CS_NUM_248, CS_NUM_249,
			CS_NUM_250, CS_NUM_251, CS_NUM_252, CS_NUM_253, CS_NUM_254, CS_NUM_256, CS_NUM_257,
			CS_NUM_258, CS_NUM_259, CS_NUM_260, CS_NUM_261, CS_NUM_265, CS_NUM_266, CS_NUM_267,
			CS_NUM_268, CS_NUM_269, CS_NUM_270, CS_NUM_271, CS_NUM_272, CS_NUM_273, CS_NUM_274,
			CS_NUM_275, CS_NUM_276, CS_NUM_277, CS_NUM_278, CS_NUM_279, CS_NUM_280, CS_NUM_281,
			CS_NUM_282, CS_NUM_283, CS_NUM_285, CS_NUM_286, CS_NUM_287, CS_NUM_288, CS_NUM_289,
			CS_NUM_290, CS_NUM_291, CS_NUM_292, CS_NUM_293, CS_NUM_294, CS_NUM_295, CS_NUM_296,
			CS_NUM_297, CS_NUM_298, CS_NUM_299, CS_NUM_301_, CS_NUM_302_, CS_NUM_303, CS_NUM_304,
			CS_NUM_305, CS_NUM_306, CS_NUM_307, CS_NUM_308, CS_NUM_309, CS_NUM_310, CS_NUM_311,
			CS_NUM_312, CS_NUM_313, CS_NUM_314, CS_NUM_315, CS_NUM_316, CS_NUM_319, CS_NUM_321,
			CS_NUM_324, CS_NUM_325, CS_NUM_326, CS_NUM_327, CS_NUM_328, CS_NUM_329, CS_NUM_330,
			CS_NUM_331, CS_NUM_337, CS_NUM_338, CS_NUM_339, CS_NUM_342;

	/**
	 * Stage 9: a landscape layout with 4 frames per building level, buildings that animate while
	 * working, and the dialog animations 42 (box) and 43 (buttons).
	 */
	public static void Init() {
		int w = game.Width, h = game.Height;
		STAGE = 9;
		// reference screen, corner squares (back, select, in-game menu), touch margin
		CS_NUM_208 = 800; CS_NUM_72 = 480;
		CS_NUM_256 = 64; CS_NUM_211 = 6; CS_NUM_212 = 12;
		// font indices: language list, money amounts, target cells, level requirement numbers
		CS_NUM_213 = 1; CS_NUM_259 = 0; CS_NUM_288 = 0; CS_NUM_328 = 1;

		// standard buttons: size, distance of their top from the box bottom, label x and y
		CS_NUM_95 = 110; CS_NUM_96 = 40; CS_NUM_94 = 60; CS_NUM_97 = 55; CS_NUM_282 = 55; CS_NUM_165 = 7;
		// small dialogs (saved game, delete profile): size, text y and width, Yes x, No x
		CS_NUM_161 = 420; CS_NUM_162 = 200; CS_NUM_163 = 20; CS_NUM_164 = 380; CS_NUM_92 = 60; CS_NUM_188 = 250;
		// menu dialogs: width, height step; three stacked buttons use CS_NUM_182 x CS_NUM_183
		MY_DIAL_W = Math.min(460, w - 40); CS_NUM_230 = 10;

		// level info on the map: width, base height, row step, row icon, requirement mark,
		// amount, name, title y, No x
		CS_NUM_90 = 420; CS_NUM_91 = 122; CS_NUM_81 = 44;
		CS_NUM_82 = 20; CS_NUM_83 = 48; CS_NUM_84 = 30; CS_NUM_85 = 52;
		CS_NUM_86 = 86; CS_NUM_87 = 56; CS_NUM_88 = 120; CS_NUM_89 = 56; CS_NUM_235 = 14; CS_NUM_93 = 250;

		// lesson box: width, line height, padding, minimum height, text y, OK from the bottom and
		// its label y, fill inset, text width (also the box shift left of the arrow), arrow offsets
		CS_NUM_198 = 360; CS_NUM_199 = 30; CS_NUM_200 = 80; CS_NUM_283 = 130; CS_NUM_285 = 12;
		CS_NUM_204 = 52; CS_NUM_205 = 7; CS_NUM_236 = 6; CS_NUM_201 = 340; CS_NUM_202 = 40; CS_NUM_203 = 40;

		// in-game menu: box, item x, step, size, label y
		CS_NUM_98 = 300; CS_NUM_99 = 280; CS_NUM_100 = 20; CS_NUM_101 = 60; CS_NUM_102 = 260; CS_NUM_103 = 50; CS_NUM_104 = 13;
		// level start panel (also the in-game dialogs): box, rows, bonus column, OK
		CS_NUM_105 = 640; CS_NUM_106 = 360; CS_NUM_107 = 46; CS_NUM_108 = 108; CS_NUM_109 = 30;
		CS_NUM_110 = 36; CS_NUM_111 = 80; CS_NUM_112 = 280; CS_NUM_113 = 8; CS_NUM_114 = 340;
		CS_NUM_115 = 115; CS_NUM_116 = 300; CS_NUM_117 = 68; CS_NUM_118 = 40; CS_NUM_119 = 340;
		CS_NUM_120 = 120; CS_NUM_121 = 0; CS_NUM_240 = 10;
		// target panel: width, base height, row step, text, icon, OK from the bottom, row x, text y
		CS_NUM_241 = 400; CS_NUM_242 = 90; CS_NUM_243 = 48; CS_NUM_244 = 300; CS_NUM_245 = 28;
		CS_NUM_246 = 60; CS_NUM_247 = 20; CS_NUM_248 = 8;
		// sale panel: box, row step, car picture, rows, cargo boxes, row contents, amount, tabs
		CS_NUM_122 = 700; CS_NUM_123 = 400; CS_NUM_124 = 48; CS_NUM_125 = 460; CS_NUM_126 = 56;
		CS_NUM_127 = 20; CS_NUM_128 = 70; CS_NUM_129 = 470; CS_NUM_130 = 180; CS_NUM_131 = 8;
		CS_NUM_132 = 280; CS_NUM_133 = 50; CS_NUM_134 = 316; CS_NUM_136 = 10; CS_NUM_137 = 525;
		CS_NUM_138 = 144; CS_NUM_225 = 20; CS_NUM_226 = 44; CS_NUM_249 = 4; CS_NUM_250 = 40; CS_NUM_251 = 4;
		// level end panel: box, row x, header, row step and gap, row contents, first row, OK label
		CS_NUM_148 = 520; CS_NUM_149 = 360; CS_NUM_150 = 40; CS_NUM_151 = 110; CS_NUM_152 = 10;
		CS_NUM_153 = 46; CS_NUM_154 = 10; CS_NUM_155 = 4; CS_NUM_156 = 200; CS_NUM_157 = 4;
		CS_NUM_158 = 216; CS_NUM_159 = 440; CS_NUM_160 = 4; CS_NUM_252 = 90; CS_NUM_253 = 8;
		// upgrade confirmation: box, Yes x, No x, header, pictures of house, car, store and well, price
		CS_NUM_265 = 360; CS_NUM_266 = 260; CS_NUM_267 = 40; CS_NUM_268 = 210; CS_NUM_269 = 20;
		CS_NUM_270 = 12; CS_NUM_271 = 124; CS_NUM_272 = 56; CS_NUM_275 = 115; CS_NUM_276 = 66;
		CS_NUM_277 = 105; CS_NUM_278 = 54; CS_NUM_279 = 130; CS_NUM_280 = 54; CS_NUM_273 = 180; CS_NUM_274 = 160;

		// farm HUD: clock (x from the right, time x from the right, y), target cells, money
		CS_NUM_189 = 190; CS_NUM_190 = 100; CS_NUM_191 = 8; CS_NUM_281 = 8;
		CS_NUM_192 = 78; CS_NUM_193 = 4; CS_NUM_194 = 40; CS_NUM_195 = 0; CS_NUM_196 = 74; CS_NUM_197 = 18; CS_NUM_287 = 44;
		CS_NUM_167 = 44; CS_NUM_168 = 8; CS_NUM_169 = 46; CS_NUM_170 = 40;
		// store bar and stock grid, car marker on the track
		CS_NUM_171 = 45; CS_NUM_172 = 88; CS_NUM_173 = 34; CS_NUM_174 = 14; CS_NUM_57 = 13;
		CS_NUM_175 = 240; CS_NUM_176 = 8; CS_NUM_177 = 4; CS_NUM_178 = 34; CS_NUM_38 = 220;
		// bars: house height and store width, cargo height, animal life width
		CS_NUM_11 = 60; CS_NUM_37 = 40; CS_NUM_45 = 36;
		// animal buy slots, product lift in sorting, grass cells (CS_NUM_207 when touch-corrected)
		CS_NUM_43 = 64; CS_NUM_49 = 16; CS_NUM_186 = 44; CS_NUM_187 = 28; CS_NUM_207 = 28;
		// upgrade buttons: well, store and car offsets; price label; well number; price limit
		CS_NUM_21 = 18; CS_NUM_22 = 0; CS_NUM_23 = 50; CS_NUM_24 = 50;
		CS_NUM_25 = 43; CS_NUM_26 = 0; CS_NUM_27 = 75; CS_NUM_28 = 50;
		CS_NUM_29 = 33; CS_NUM_30 = 0; CS_NUM_31 = 65; CS_NUM_32 = 38;
		CS_NUM_257 = 32; CS_NUM_258 = 4; CS_NUM_260 = 4; CS_NUM_261 = 100000;
		// lift value that hides a building for a frame: none is ever given
		CS_NUM_254 = -1;

		// map: back button, shop button and label, VIP button, decoration, score under a point
		CS_NUM_50 = 64; CS_NUM_51 = 64; CS_NUM_52 = 12; CS_NUM_53 = 70; CS_NUM_54 = 75; CS_NUM_55 = 18;
		CS_NUM_63 = 162; CS_NUM_64 = 10; CS_NUM_73 = 30; CS_NUM_286 = 200; OTSTUP_MAP_SCORE = 42;
		// map gags: right x, left x, bottom y, the two y on the sides, the two x at the bottom
		CS_NUM_289 = 64; CS_NUM_290 = 0; CS_NUM_291 = 64; CS_NUM_292 = 110; CS_NUM_293 = 310;
		CS_NUM_294 = 220; CS_NUM_295 = 500;

		// menus: balloon, VIP picture and backdrop, VIP buy label, awards text
		CS_NUM_66 = 40; CS_NUM_67 = 140; CS_NUM_68 = 80;
		CS_NUM_74 = 120; CS_NUM_75 = 100; CS_NUM_76 = 30; CS_NUM_77 = 70; CS_NUM_78 = 740; CS_NUM_79 = 320;
		CS_NUM_228 = 75; CS_NUM_229 = 16; CS_NUM_46 = 12; CS_NUM_166 = 620; CS_NUM_321 = 80;
		// language list: width, padding, row step, button size, first row, label y
		CS_NUM_179 = 360; CS_NUM_180 = 70; CS_NUM_181 = 56; CS_NUM_182 = 300; CS_NUM_183 = 44;
		CS_NUM_184 = -4; CS_NUM_185 = 10;
		// profiles: icon side, exit button, right column, grid step and origin, rows per column
		CS_NUM_296 = 72; CS_NUM_297 = 120; CS_NUM_298 = 56; CS_NUM_299 = 90;
		CS_NUM_301_ = 135; CS_NUM_302_ = 24; CS_NUM_319 = 3;
		KOLVO_PROF = 9; ONLINE = 64; STEP_FOR_SCORES = 24;
		// name keyboard: width, top from the bottom, input field, letters, enlarged key, input text
		CS_NUM_303 = Math.min(760, w); CS_NUM_304 = Math.min(290, h);
		CS_NUM_305 = 20; CS_NUM_306 = 14; CS_NUM_307 = 420; CS_NUM_308 = 40;
		CS_NUM_309 = 31; CS_NUM_310 = 12; CS_NUM_311 = 14; CS_NUM_312 = 86; CS_NUM_313 = -31; CS_NUM_314 = 62;
		CS_NUM_315 = 30; CS_NUM_316 = 18;
		// shop: title plate width, level badge text, price on the upgrade button
		CS_NUM_147 = 300; CS_NUM_231 = 9; CS_NUM_232 = 3; CS_NUM_233 = 36; CS_NUM_234 = 5;

		// used only by code nothing calls (list shop, small buy panel, stage 3 panels)
		CS_NUM_324 = 60; CS_NUM_325 = 300; CS_NUM_326 = 20; CS_NUM_327 = 20; CS_NUM_329 = 20;
		CS_NUM_330 = 20; CS_NUM_331 = 20; CS_NUM_337 = 20; CS_NUM_338 = 20; CS_NUM_339 = 20; CS_NUM_342 = 20;
	}
}
