<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Contact</title></head>
<body>
<h1>Contact</h1>
<form action="${pageContext.request.contextPath}/contact" method="post">
    <p><label>Email <input type="email" name="email"></label></p>
    <p><label>Subject <input type="text" name="subject"></label></p>
    <p><label>Message <textarea name="message"></textarea></label></p>
    <button type="submit">Send</button>
</form>
</body>
</html>
