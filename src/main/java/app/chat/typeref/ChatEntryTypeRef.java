package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatEntry;

/** 构造时 泛型的具体类型会被擦除  构造之后的父类是参数化类型  就不会被擦除了 **/

public class ChatEntryTypeRef extends ApiResponse<ChatEntry> {}
